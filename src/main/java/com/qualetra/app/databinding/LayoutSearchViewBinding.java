/*
 * Binds the search view layout: 27 view ids map to slots 1 to 27 and the root LinearLayout takes
 * slot 0, so mapBindings receives a size of 28. The private constructor casts each slot to its
 * view type (buttons, an EditText, four RecyclerViews, dividers and containers) and passes them to
 * SearchLayoutBinding in slot order. The only state is the dirty flag, guarded by the instance
 * lock. The constructor's invalidateAll sets bit 0 and requests a rebind, executeBindings clears
 * it without touching any view, and hasPendingBindings reports it.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Concrete binding for layout_search_view. It declares no variables and only maps views.
 */
public class LayoutSearchViewBinding extends SearchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run without gaps from 1 to 27. A new id must take slot 28, and the count passed to
        // mapBindings must rise with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnGnbClose, 1);
        sViewsWithIds.put(R.id.btnClearKeyword, 2);
        sViewsWithIds.put(R.id.btnSearch, 3);
        sViewsWithIds.put(R.id.btnFullScreen, 4);
        sViewsWithIds.put(R.id.btnRecentDelete, 5);
        sViewsWithIds.put(R.id.btnRecentMore, 6);
        sViewsWithIds.put(R.id.btnTrendMore, 7);
        sViewsWithIds.put(R.id.viewSearchEdit, 8);
        sViewsWithIds.put(R.id.listRecentKeyword, 9);
        sViewsWithIds.put(R.id.listHotKeyword, 10);
        sViewsWithIds.put(R.id.listAutoComplete, 11);
        sViewsWithIds.put(R.id.listRecommendKeyword, 12);
        sViewsWithIds.put(R.id.btnSearchClearAll, 13);
        sViewsWithIds.put(R.id.dividerTop, 14);
        sViewsWithIds.put(R.id.dividerMiddle, 15);
        sViewsWithIds.put(R.id.btnAdSearch, 16);
        sViewsWithIds.put(R.id.dividerSide, 17);
        sViewsWithIds.put(R.id.viewGnbSearch, 18);
        sViewsWithIds.put(R.id.viewGnb, 19);
        sViewsWithIds.put(R.id.textUpdateTime, 20);
        sViewsWithIds.put(R.id.viewRecentKeyword, 21);
        sViewsWithIds.put(R.id.viewHotKeyword, 22);
        sViewsWithIds.put(R.id.viewAutoComplete, 23);
        sViewsWithIds.put(R.id.viewRecommendKeyword, 24);
        sViewsWithIds.put(R.id.viewNoResult, 25);
        sViewsWithIds.put(R.id.viewSearchContent, 26);
        sViewsWithIds.put(R.id.viewSearchDefault, 27);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSearchViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 28 is 27 ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LayoutSearchViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in index order. Several share a type, such as the four
        // RecyclerViews in slots 9 to 12, so a misplaced index still compiles and casts but binds
        // the wrong list.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            );
        // Slot 0 is the root and must be a LinearLayout for this cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bit 0 dirty so the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones start value to the one bit in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock because every write to the flag also takes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as accepted; none is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing is reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; the pass binds no values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
