/*
 * Data binding class for a sort-and-filter label layout that declares no variables. It gathers the
 * root and five IDed child views once and passes the five children to the superclass. It then tags
 * the root and schedules a rebind. Because executeBindings only clears the dirty flag, a rebind
 * writes nothing to the views.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public class LayoutCategoryGoodsLabelBinding extends FilterSortBinding {

    /**
     * There are no included layouts, so mapBindings finds child views only through sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.select_sort_area, 1);
        sViewsWithIds.put(R.id.select_sort_btn, 2);
        sViewsWithIds.put(R.id.select_filter_area, 3);
        sViewsWithIds.put(R.id.select_filter_btn, 4);
        sViewsWithIds.put(R.id.select_filter_img, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutCategoryGoodsLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 is the root plus five mapped views. Example: select_filter_area is
        // stored in slot 3, and that slot becomes the first view argument to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCategoryGoodsLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            );
        // The root is not passed to the superclass, so this class keeps it in its own field in
        // order to clear its tag.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set, and this call from the constructor leaves
                // only bit 0, marking the single binding as dirty. The lock keeps this write
                // ordered with hasPendingBindings and executeBindings, which read and clear the
                // same field.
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
        return true;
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
