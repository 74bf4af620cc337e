/*
 * Concrete binding for the category navigation list item. A 5-slot mapping covers the root
 * LinearLayout, two side views and two labels, and all five go to CrntDpthItemBinding. There are
 * no variables or observed fields, so the dirty flags only mark a rebind as pending, and
 * executeBindings resets them.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public class ListItemCategoryNaviListItemBinding extends CrntDpthItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold these views and slot 0 is the root, which is why mapBindings is given
        // 5.
        sViewsWithIds.put(R.id.viewNaviLeft, 1);
        sViewsWithIds.put(R.id.txtNaviLabel, 2);
        sViewsWithIds.put(R.id.txtNaviLabelOri, 3);
        sViewsWithIds.put(R.id.viewNaviRight, 4);
    }

    public ListItemCategoryNaviListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemCategoryNaviListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 goes to the superclass as a LinearLayout instead of being held in a
        // private field. Argument order follows the superclass parameters, so txtNaviLabel (slot
        // 2) comes first.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (View) bindings[1]
            , (View) bindings[4]
            );
        // Clears the tag on the superclass's itemContainer view before setRootTag ties this
        // binding to root.
        this.itemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing all flags makes hasPendingBindings return false until invalidateAll is
            // called again.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
