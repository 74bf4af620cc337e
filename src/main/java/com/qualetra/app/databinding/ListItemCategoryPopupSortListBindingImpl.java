/*
 * Wires the sort option row to ListItemCategoryPopupSortListBinding. mapBindings finds the root
 * and the two ids, and the private constructor hands all three views to the parent, which exposes
 * the root as sortListArea. After construction a rebind is requested, but executeBindings only
 * clears dirtyFlags because no values are bound. hasPendingBindings reads the same flag, so it is
 * true from construction until the first executeBindings runs.
 */
package com.qualetra.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Data binding for a sort list row, with three slots and no variables.
 */
public class ListItemCategoryPopupSortListBindingImpl extends ListItemCategoryPopupSortListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are fixed by the casts in the private constructor: bindings[1] must be a
        // TextView and bindings[2] an ImageView, or the cast throws ClassCastException.
        sViewsWithIds.put(R.id.txtSortLabel, 1);
        sViewsWithIds.put(R.id.ivSortArrow, 2);
    }

    public ListItemCategoryPopupSortListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, txtSortLabel at 1, ivSortArrow at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemCategoryPopupSortListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the arrow, then the label, then the root, which is the reverse of slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the binding tag the layout put on this view.
        this.sortListArea.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until executeBindings runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set; this narrows it to bit 0, the only flag.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // The 0 given to super means there are no observable fields, so this always returns false
        // and no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
