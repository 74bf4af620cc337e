/*
 * Concrete binding for a LinearLayout-rooted item that holds two LinearLayouts, an ImageView and a
 * TextView. The constructor maps the tree into five slots, passes four of them to
 * CategoryIconItemBinding and keeps the root here as rootLayout. It then runs a one-bit dirty
 * cycle with no variables and no observed fields.
 */
package com.qualetra.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public class ListItemCategoryIconBinding extends CategoryIconItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The four ids map to slots 1 to 4; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_category_icon_border, 1);
        sViewsWithIds.put(R.id.tv_category_icon_bg, 2);
        sViewsWithIds.put(R.id.iv_category_icon_image, 3);
        sViewsWithIds.put(R.id.tv_category_icon, 4);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ListItemCategoryIconBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListItemCategoryIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in this order: slot 3 (iv_category_icon_image), slot 4 (tv_category_icon), slot 2
        // (tv_category_icon_bg), then slot 1 (tv_category_icon_border).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // This class holds the root itself rather than passing it up. Its tag is cleared before
        // setRootTag attaches this binding to root.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single flag bit; after requestRebind schedules the pass, executeBindings resets
                // it.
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
