/*
 * Binds the category recommend list item layout, a RelativeLayout root with twenty views that
 * carry ids, to the fields declared by RecommendItemBinding. The public constructor fills a
 * twenty-one-slot array through mapBindings using sViewsWithIds, and the private constructor casts
 * each slot and hands it to the superclass. The layout has no variables or expressions, so
 * setVariable, onFieldChange and executeBindings do no binding work. dirtyFlags only marks whether
 * a rebind is pending.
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

public class ViewItemCategoryRecommendlistBinding extends RecommendItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Values are array slots 1 to 20; slot 0 holds the root.
    sViewsWithIds.put(R.id.category_item_view, 1);
    sViewsWithIds.put(R.id.category_iv_image, 2);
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
    sViewsWithIds.put(R.id.category_iv_sticker, 20);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public ViewItemCategoryRecommendlistBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 21 is the highest slot, 20, plus one for slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means pending, since hasPendingBindings only tests for zero.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  private ViewItemCategoryRecommendlistBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order follows RecommendItemBinding's parameters, not slot numbers: bindings[13]
    // (category_heartreview_area) comes first and bindings[1] (category_item_view) second.
    // wish_area and review_area are cast to RelativeLayout and the other containers to
    // LinearLayout. A type change in the layout must be matched here, or the cast throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (ImageView) bindings[20]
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
        , (TextView) bindings[18]
        , (RelativeLayout) bindings[14]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it, and invalidateAll
    // then schedules the first rebind.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
