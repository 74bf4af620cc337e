/*
 * Concrete binding for the brand logo list item. mapBindings fills nine slots: slot 0 is the root
 * RelativeLayout, kept privately, and slots 1 to 8 are the icon, logo and heart views handed to
 * ItemLnbBrandBinding. With no variables or observed fields, the only state is the dirty flags,
 * which mark a pending rebind until executeBindings clears them.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public class ListItemLnbBrandLogoBinding extends ItemLnbBrandBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each ID gets a slot in the array that mapBindings returns. Adding a view here means
        // raising the count of 9 and extending the constructor arguments to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLnbBrandIcon, 1);
        sViewsWithIds.put(R.id.viewLnbBrandLogo, 2);
        sViewsWithIds.put(R.id.txtLnbBrandLogo, 3);
        sViewsWithIds.put(R.id.imgLnbBrandLogo, 4);
        sViewsWithIds.put(R.id.viewLnbBrandHeart, 5);
        sViewsWithIds.put(R.id.imgLnbBrandHeart, 6);
        sViewsWithIds.put(R.id.txtLnbBrandHeart, 7);
        sViewsWithIds.put(R.id.txtLnbBrandHeartStyle, 8);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ListItemLnbBrandLogoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemLnbBrandLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: imgLnbBrandHeart in
        // slot 6 comes first and imgLnbBrandIcon in slot 1 second. Each cast must match the view
        // type declared in the layout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag. setRootTag then ties this binding to root, and invalidateAll
        // requests the first rebind.
        this.rootLayout.setTag(null);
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
        // Reports success for any variable without storing it, because the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
