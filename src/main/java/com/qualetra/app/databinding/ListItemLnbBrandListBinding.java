/*
 * Concrete binding for a row with a left and a right cell under a LinearLayout root. Each cell is
 * a LinearLayout holding an image view and a text view. Construction maps the tree into seven
 * slots, hands all seven to LnbBrandListItemBinding, then runs a one-bit dirty cycle. There are no
 * variables, so executeBindings only clears the flag.
 */
package com.qualetra.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public class ListItemLnbBrandListBinding extends LnbBrandListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The left-cell ids take slots 1 to 3 and the right-cell ids slots 4 to 6; slot 0 is the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewLnbBrandLeft, 1);
        sViewsWithIds.put(R.id.imgLnbBrandItemLeft, 2);
        sViewsWithIds.put(R.id.txtLnbBrandItemLeft, 3);
        sViewsWithIds.put(R.id.viewLnbBrandRight, 4);
        sViewsWithIds.put(R.id.imgLnbBrandItemRight, 5);
        sViewsWithIds.put(R.id.txtLnbBrandItemRight, 6);
    }

    public ListItemLnbBrandListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ListItemLnbBrandListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order: left image (2), right image (5), left text (3), right text (6), root (0), left
        // cell (1), right cell (4).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the tag of firstLayout; setRootTag then stores this binding on root.
        this.firstLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single bit dirty so that hasPendingBindings reports true until the
                // scheduled executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
