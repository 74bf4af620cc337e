/*
 * Binds the gift price filter row, which includes a RangeSlider and min and max price texts, to
 * ListItemGiftPriceBinding. The public constructor has mapBindings gather the root and eleven id
 * views into a twelve-slot array. The private one casts slots 1 to 11 to their widget types for
 * the parent and keeps slot 0 as mboundView0. No data flows into the views; a single dirty flag,
 * guarded by the object's lock, records whether a rebind is pending between invalidateAll and
 * executeBindings.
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
 * Concrete binding for list_item_gift_price. It declares no variables and only maps views.
 */
public class ListItemGiftPriceBindingImpl extends ListItemGiftPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.optionLayout, 2);
        sViewsWithIds.put(R.id.priceLayout, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.minPriceText, 5);
        sViewsWithIds.put(R.id.maxPriceText, 6);
        // priceSlider at 7 must stay a RangeSlider in the layout, since the private constructor
        // casts bindings[7] to that type.
        sViewsWithIds.put(R.id.priceSlider, 7);
        sViewsWithIds.put(R.id.minPriceLabel, 8);
        sViewsWithIds.put(R.id.maxPriceLabel, 9);
        sViewsWithIds.put(R.id.minDivider, 10);
        sViewsWithIds.put(R.id.maxDivider, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemGiftPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 and the ids at 1 through 11. Adding an id means raising this
        // count and adding a matching cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemGiftPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.slider.RangeSlider) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and schedules a rebind, so hasPendingBindings is true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the 0 passed to super registers no observable fields.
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
