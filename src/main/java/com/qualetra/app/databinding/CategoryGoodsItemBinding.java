/*
 * Exposes every view of a category goods row as a final field, so a caller can fill the row
 * without findViewById; among them are text, image, area and two nested RecyclerView references.
 * The inflate overloads create view_item_category_list_detail through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Both use
 * DataBindingUtil's default component unless a component is supplied. The object returned is the
 * subclass the data binding mapper registers for this layout id; this abstract type holds
 * references only and updates no view itself.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

/**
 * Data binding class for view_item_category_list_detail; CategoryGoodsItemBindingImpl binds its views.
 */
public abstract class CategoryGoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout categoryHeartreviewArea;

  @NonNull
  public final LinearLayout goodsItem;

  @NonNull
  public final ImageView categoryIvHeart;

  @NonNull
  public final ImageView categoryIvImage;

  @NonNull
  public final ImageView categoryIvImgsearch;

  @NonNull
  public final ImageView categoryIvSticker;

  @NonNull
  public final ImageView categoryIvWishheart;

  @NonNull
  public final LinearLayout categoryPriceArea;

  @NonNull
  public final LinearLayout categorySoldoutArea;

  @NonNull
  public final TextView categoryTvBrand;

  @NonNull
  public final TextView categoryTvDc;

  @NonNull
  public final TextView categoryTvName;

  @NonNull
  public final TextView categoryTvPrice;

  @NonNull
  public final TextView categoryTvReviewcount;

  @NonNull
  public final TextView categoryTvSaleprice;

  @NonNull
  public final TextView categoryTvSoldout;

  @NonNull
  public final TextView categoryTvWishcount;

  @NonNull
  public final RelativeLayout reviewArea;

  @NonNull
  public final RecyclerView rvListColorChip;

  @NonNull
  public final RecyclerView rvListIcon;

  @NonNull
  public final TextView tvReviewLabel;

  @NonNull
  public final RelativeLayout wishArea;

  /**
   * A subclass must pass the view arguments positionally in exactly this order. There are runs of
   * same-typed neighbours, five ImageViews and then, after two LinearLayouts, eight TextViews. A
   * swapped pair within a run still compiles and silently wires the wrong view to a field.
   */
  protected CategoryGoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout categoryHeartreviewArea,
      LinearLayout goodsItem,
      ImageView categoryIvHeart,
      ImageView categoryIvImage,
      ImageView categoryIvImgsearch,
      ImageView categoryIvSticker,
      ImageView categoryIvWishheart,
      LinearLayout categoryPriceArea,
      LinearLayout categorySoldoutArea,
      TextView categoryTvBrand,
      TextView categoryTvDc,
      TextView categoryTvName,
      TextView categoryTvPrice,
      TextView categoryTvReviewcount,
      TextView categoryTvSaleprice,
      TextView categoryTvSoldout,
      TextView categoryTvWishcount,
      RelativeLayout reviewArea,
      RecyclerView rvListColorChip,
      RecyclerView rvListIcon,
      TextView tvReviewLabel,
      RelativeLayout wishArea) {
    // The superclass receives the binding component, the root view and the observable field count
    // first. The assignments after it only store references and never touch the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryHeartreviewArea = categoryHeartreviewArea;
    this.goodsItem = goodsItem;
    this.categoryIvHeart = categoryIvHeart;
    this.categoryIvImage = categoryIvImage;
    this.categoryIvImgsearch = categoryIvImgsearch;
    this.categoryIvSticker = categoryIvSticker;
    this.categoryIvWishheart = categoryIvWishheart;
    this.categoryPriceArea = categoryPriceArea;
    this.categorySoldoutArea = categorySoldoutArea;
    this.categoryTvBrand = categoryTvBrand;
    this.categoryTvDc = categoryTvDc;
    this.categoryTvName = categoryTvName;
    this.categoryTvPrice = categoryTvPrice;
    this.categoryTvReviewcount = categoryTvReviewcount;
    this.categoryTvSaleprice = categoryTvSaleprice;
    this.categoryTvSoldout = categoryTvSoldout;
    this.categoryTvWishcount = categoryTvWishcount;
    this.reviewArea = reviewArea;
    this.rvListColorChip = rvListColorChip;
    this.rvListIcon = rvListIcon;
    this.tvReviewLabel = tvReviewLabel;
    this.wishArea = wishArea;
  }

  @NonNull
  public static CategoryGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component. A parent here supplies layout params for the row's
    // root, and attachToRoot decides whether the inflater also adds the row to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, and the type argument casts the resulting
    // binding. The concrete type depends on what the mapper registers for
    // view_item_category_list_detail.
    return ViewDataBinding.<CategoryGoodsItemBinding>inflateInternal(inflater, R.layout.view_item_category_list_detail, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attach false, the root's layout_ attributes are ignored at inflation. A
    // row inflated this way gets its layout params only when it is later added to a container.
    return ViewDataBinding.<CategoryGoodsItemBinding>inflateInternal(inflater, R.layout.view_item_category_list_detail, null, false, component);
  }

  public static CategoryGoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryGoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from view_item_category_list_detail, since
    // the lookup is keyed by that layout id.
    return (CategoryGoodsItemBinding)bind(component, view, R.layout.view_item_category_list_detail);
  }
}
