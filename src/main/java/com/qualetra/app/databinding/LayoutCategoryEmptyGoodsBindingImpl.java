/*
 * Data binding for a variable-free layout whose only tracked view is its LinearLayout root.
 * Construction maps that root, releases its tag, registers the binding on it and schedules one
 * rebind. All later state is a single dirty flag that invalidateAll sets and executeBindings
 * clears. Neither variables nor observable fields ever change it, so hasPendingBindings is true
 * only between an invalidation and the next execution.
 */
package com.qualetra.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for a layout with no variables. The only mapped view is the root LinearLayout.
 */
public class LayoutCategoryEmptyGoodsBindingImpl extends LayoutCategoryEmptyGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so there are no nested bindings to map or forward calls to.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LayoutCategoryEmptyGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: index 0 is the root. sViewsWithIds is null because no other view is mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutCategoryEmptyGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding that no observable fields are tracked, and no view fields
        // are passed up.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag the layout put on the root.
        this.rootLayout.setTag(null);
        // Stores this binding on root so it can be found from the view later.
        setRootTag(root);
        // The last step of construction, run after the tags are settled, so the first rebind
        // starts from a consistent state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set; this narrows it to bit 0, the single flag
                // covering the whole layout.
                dirtyFlags = 0x1L;
        }
        // Called outside the lock so that scheduling does not happen while holding this binding's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock used to write it, so a concurrent invalidate or
            // execute is seen consistently.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables, a rebind has nothing to apply beyond clearing the flags.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
