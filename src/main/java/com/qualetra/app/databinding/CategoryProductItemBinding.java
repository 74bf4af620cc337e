/*
 * Binds the views of a product list item by slot. mapBindings scans the root view once and fills a
 * 22-slot array: slot 0 is the root and slots 1 to 21 are the views listed in sViewsWithIds. The
 * private constructor casts each slot to its widget type for CategoryProductItemBase. The layout
 * declares no variables or observable fields, so setVariable and onFieldChange change no state,
 * and a rebind only clears mDirtyFlags. invalidateAll sets the flag and requests a rebind, and
 * hasPendingBindings reports it until executeBindings resets it to zero, each access under this
 * object's lock.
 */
package com.qualetra.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public class CategoryProductItemBinding extends CategoryProductItemBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is a view id and each value is its slot in the bindings array. The highest slot
        // is 21; adding slot 0 for the root gives the array size of 22 used below.
        sViewsWithIds = new android.util.SparseIntArray();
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

    public CategoryProductItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CategoryProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. The first
        // view passed is slot 13 (category_heartreview_area), and the root, slot 0, comes second.
        // The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            );
        // goodsItem is bindings[0], set by the superclass; its tag is cleared before setRootTag
        // runs.
        this.goodsItem.setTag(null);
        setRootTag(root);
        // Called last so that the root tag and every view field exist before the first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because only one flag bit is in use and 0x1 covers
                // every binding.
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
