/*
 * Implements LnbLinkBinding for a layout whose views are mapped by id into slots 1 to 4, with the
 * root LinearLayout in slot 0. The public constructor collects the five views with mapBindings and
 * passes them to the private one. The private constructor hands four of them to the superclass,
 * tags the root and marks the binding dirty. No variables or observed fields are declared, so the
 * binding work only clears the dirty flag.
 */
package com.qualetra.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualetra.app.R;

public class ListItemLnbMyBrandBinding extends LnbLinkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are indexes into the array mapBindings returns; the size 5
        // passed there must exceed the largest index, 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewLnbMyBrandLabel, 1);
        sViewsWithIds.put(R.id.txtLnbMyBrandLabel, 2);
        sViewsWithIds.put(R.id.imgLnbMyBrandDelete, 3);
        sViewsWithIds.put(R.id.viewLnbMyBrandMore, 4);
    }
    @NonNull
    private final android.widget.LinearLayout root;

    public ListItemLnbMyBrandBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemLnbMyBrandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so the indexes are reordered:
        // imgLnbMyBrandDelete at 3, txtLnbMyBrandLabel at 2, viewLnbMyBrandLabel at 1 and
        // viewLnbMyBrandMore at 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // The root's own tag is cleared first; setRootTag then associates the root with this
        // binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the single binding state dirty; requestRebind then schedules
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags, because the
            // constructor calls invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything.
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
            // Only resets the flags, because there is no bound expression to evaluate.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
