/*
 * Concrete binding for a category goods list item whose layout declares no bound variables and no
 * observed fields. A static table maps each child view id to a slot in the array that mapBindings
 * fills from the inflated tree. The private constructor casts each slot to its view type and hands
 * it to the superclass, with slot 0 being the root item. After construction, invalidateAll sets a
 * dirty flag and requests a rebind, and executeBindings only clears that flag, so this flag going
 * from set to clear is the binding's whole state change.
 */
package com.qualetra.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public class CategoryGoodsItemBindingImpl extends CategoryGoodsItemBinding  {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 is reserved for the root view; 21 ids plus the
        // root make the 22 slots requested in the constructor.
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

    public CategoryGoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and places each view listed in sViewsWithIds at its
        // slot; for example, the view with id category_tv_brand lands at index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CategoryGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of locally observed fields, which matches onFieldChange never
        // handling one; each cast relies on its slot holding a view of the stated type, so
        // bindings[5] must be a TextView.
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
        // Clears the layout tag left on the root before setRootTag stores this binding as the
        // root's tag.
        this.goodsItem.setTag(null);
        setRootTag(root);
        // Schedules the first bind; until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock, as it is in hasPendingBindings and
        // executeBindings, so reads and writes of it do not interleave.
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, and setting it means a full rebind is
                // due.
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
            // Accepts every variable id and stores nothing, since the layout has no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    // Nothing is bound; executing only clears the dirty flag.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
