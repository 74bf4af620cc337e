/*
 * Maps the brand navigator row's views into ListItemGnbNavigatorBinding without binding any data.
 * mapBindings walks the root and fills seven slots from the id table. The private constructor then
 * hands them to the parent in an order that differs from slot order, ending with the root
 * RelativeLayout that the parent exposes as secondLayout. After tagging, invalidateAll leaves
 * dirtyFlags at 1 and requests a rebind; executeBindings clears the flag, and hasPendingBindings
 * reports whether that has happened.
 */
package com.qualetra.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualetra.app.R;

public class ListItemGnbNavigatorBindingImpl extends ListItemGnbNavigatorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array. Slot 0 is the root, so these run 1 to 6
        // and mapBindings is asked for 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewGnbBrandMain, 1);
        sViewsWithIds.put(R.id.imgGnbBrandLogo, 2);
        sViewsWithIds.put(R.id.txtGnbBrand, 3);
        sViewsWithIds.put(R.id.txtGnbBrandInfo, 4);
        sViewsWithIds.put(R.id.imgGnbBrandArrow, 5);
        sViewsWithIds.put(R.id.viewGnbDivider, 6);
    }

    public ListItemGnbNavigatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must stay one more than the highest slot used above, or the private
        // constructor indexes past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemGnbNavigatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's constructor, not slot order: imgGnbBrandArrow from
        // slot 5 comes first, viewGnbBrandMain from slot 1 is fifth, and the root comes last.
        // Renumbering the ids above means updating these indexes too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The root tag is cleared before setRootTag records this binding on the view.
        this.secondLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set dirtyFlags to all ones by this point, so the flag
        // ends at 1 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending. executeBindings only resets it,
                // since nothing is bound.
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

    /**
     * Every variable id is accepted and ignored, and the method always reports success.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the 0 given to super means there are no observable fields, so no
        // field change can mark this binding dirty.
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
