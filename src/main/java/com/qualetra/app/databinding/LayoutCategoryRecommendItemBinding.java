/*
 * Data binding for layout_category_recommend_item that maps one included
 * view_item_category_recommendlist and five id-tagged views under a LinearLayout root. These are
 * an ImageView, a LinearLayout, two RelativeLayouts and a TextView. The include is held as
 * includedHeader and observed as local field 0. Invalidation, pending checks, lifecycle owner and
 * execution are forwarded to it. This class has no variables of its own, so its bindings only
 * drive the include.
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
 * Concrete binding for layout_category_recommend_item. It declares no variables and only maps views.
 */
public class LayoutCategoryRecommendItemBinding extends RecommendListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots: the root at 0, the include at 1 and the id-tagged views at 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits directly under the root, which is why it is registered at slot 0.
        sIncludes.setIncludes(0,
            new String[] {"view_item_category_recommendlist"},
            new int[] {1},
            new int[] {R.layout.view_item_category_recommendlist});
        // Views found by id rather than by binding tag. For example, R.id.rlSecond lands in slot
        // 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.llContainer, 3);
        sViewsWithIds.put(R.id.rlFirst, 4);
        sViewsWithIds.put(R.id.rlSecond, 5);
        sViewsWithIds.put(R.id.tvLabel, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCategoryRecommendItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutCategoryRecommendItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field for the single include. Slots 1 to 6 are passed in the order the
        // superclass constructor expects.
        super(bindingComponent, root, 1
            , (com.qualetra.app.databinding.RecommendItemBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes changes in the included binding arrive here as local field 0.
        setContainedBinding(this.includedHeader);
        setRootTag(root);
        // The include is registered first, because invalidateAll calls
        // includedHeader.invalidateAll().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is bit 1, one above the include's bit 0, and it marks a full rebind of this
                // layout.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the include, so the scheduled rebind refreshes its views.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work counts as pending work here.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the same lifecycle owner as this binding.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field id 0 stands for any change of an included binding
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                    // Only local field 0 passes the range check, so this always ORs in 1.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset before the include executes, so a change it reports during execution is kept
            // as a new bit.
            mDirtyFlags = 0;
        }
        // Runs only the include's pending bindings, since this layout binds nothing itself.
        executeBindingsOn(includedHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
