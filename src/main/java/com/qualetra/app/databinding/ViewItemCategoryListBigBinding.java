/*
 * Concrete binding for the large category list item, whose views include image views, text views,
 * nested layouts and two RecyclerViews. mapBindings fills a 22-slot array, with slot 0 as the root
 * LinearLayout and slots 1 to 21 as the tagged views. The private constructor passes all 22 to
 * BigCategoryListBinding in that class's parameter order. There are no variables or observed
 * fields, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear the
 * dirty flags.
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
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

public class ViewItemCategoryListBigBinding extends BigCategoryListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 21 follow the order of these puts; the 22 given to mapBindings adds slot 0
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_iv_image, 1);
        sViewsWithIds.put(R.id.category_iv_sticker, 2);
        sViewsWithIds.put(R.id.category_iv_heart, 3);
        sViewsWithIds.put(R.id.category_iv_imgsearch, 4);
        sViewsWithIds.put(R.id.category_tv_brand, 5);
        sViewsWithIds.put(R.id.category_tv_name, 6);
        sViewsWithIds.put(R.id.category_price_area, 7);
        sViewsWithIds.put(R.id.category_tv_saleprice, 8);
        sViewsWithIds.put(R.id.category_tv_price, 9);
        sViewsWithIds.put(R.id.category_tv_dc, 10);
        sViewsWithIds.put(R.id.category_soldout_area, 11);
        sViewsWithIds.put(R.id.category_tv_soldout, 12);
        sViewsWithIds.put(R.id.category_heartreview_area, 13);
        sViewsWithIds.put(R.id.wish_area, 14);
        sViewsWithIds.put(R.id.category_iv_wishheart, 15);
        sViewsWithIds.put(R.id.category_tv_wishcount, 16);
        sViewsWithIds.put(R.id.review_area, 17);
        sViewsWithIds.put(R.id.tv_review_label, 18);
        sViewsWithIds.put(R.id.category_tv_reviewcount, 19);
        sViewsWithIds.put(R.id.rv_listColorChip, 20);
        sViewsWithIds.put(R.id.rv_listIcon, 21);
    }

    public ViewItemCategoryListBigBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ViewItemCategoryListBigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slots: category_heartreview_area (slot
        // 13) comes first and the root (slot 0) second. Any change to the slot table must be
        // matched here and in the casts.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[15]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (RelativeLayout) bindings[17]
            , (RecyclerView) bindings[20]
            , (RecyclerView) bindings[21]
            , (TextView) bindings[18]
            , (RelativeLayout) bindings[14]
            );
        // goodsItem is a superclass field; its tag is cleared before setRootTag associates this
        // binding with root.
        this.goodsItem.setTag(null);
        setRootTag(root);
        // Schedules the initial rebind, which here only clears the dirty flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough to mark work as pending; the exact value means
                // nothing else, because executeBindings ignores it.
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
        // Returns true for every variable ID without keeping the value, because the layout
        // declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Every method that reads or writes dirtyFlags does so under this lock, which keeps
        // hasPendingBindings consistent with invalidateAll across threads.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
