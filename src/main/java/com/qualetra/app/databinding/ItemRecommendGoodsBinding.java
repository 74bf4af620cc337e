/*
 * View binding for item_recommend_goods that resolves fourteen child views of a LinearLayout root
 * and keeps them as final fields. These cover the brand, name, image, sticker, prices, discount,
 * review count, sold-out block and wish controls. inflate always inflates without attaching and
 * then hands the root to bind. bind searches the children in a fixed order and refuses to build a
 * partial binding, so any caller holding an instance can use every field without null checks.
 * ItemRecommendBinding calls this bind on its included goodsItem view.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

/**
 * View binding for item_recommend_goods.
 */
public final class ItemRecommendGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView discountRate;

  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView retailPrice;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView salePrice;

  @NonNull
  public final LinearLayout soldOutLayout;

  @NonNull
  public final TextView soldOutText;

  @NonNull
  public final ImageView stickerImage;

  @NonNull
  public final ImageView wishButton;

  @NonNull
  public final TextView wishCount;

  @NonNull
  public final LinearLayout wishLayout;

  /**
   * Every reference must be non-null. Only bind calls this constructor, after all fourteen lookups
   * have succeeded.
   */
  private ItemRecommendGoodsBinding(@NonNull LinearLayout rootView, @NonNull TextView brandName, @NonNull TextView discountRate, @NonNull ImageView goodsImage, @NonNull TextView goodsName, @NonNull LinearLayout priceLayout, @NonNull TextView retailPrice, @NonNull TextView reviewCount, @NonNull TextView salePrice, @NonNull LinearLayout soldOutLayout, @NonNull TextView soldOutText, @NonNull ImageView stickerImage, @NonNull ImageView wishButton, @NonNull TextView wishCount, @NonNull LinearLayout wishLayout) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.discountRate = discountRate;
    this.goodsImage = goodsImage;
    this.goodsName = goodsName;
    this.priceLayout = priceLayout;
    this.retailPrice = retailPrice;
    this.reviewCount = reviewCount;
    this.salePrice = salePrice;
    this.soldOutLayout = soldOutLayout;
    this.soldOutText = soldOutText;
    this.stickerImage = stickerImage;
    this.wishButton = wishButton;
    this.wishCount = wishCount;
    this.wishLayout = wishLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root has no layout parameters from a container until
   * the caller attaches it.
   */
  @NonNull
  public static ItemRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater. Attaching happens separately
    // below, so inflation always returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_recommend_goods, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning null when a required child is absent. Callers get either a
   * complete binding or an exception naming the first missing id.
   */
  @NonNull
  public static ItemRecommendGoodsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. id always holds the last id searched, so
    // the code after the block knows which lookup failed.
    missingId: {
      id = R.id.brandName;
      // Lookups run in this alphabetical order, and only the first missing view is reported. For
      // example, if both stickerImage and wishCount are absent, the message names stickerImage,
      // and the ten views found before it are dropped.
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.discountRate;
      TextView discountRate = ViewBindings.findChildViewById(rootView, id);
      if (discountRate == null) {
        break missingId;
      }

      id = R.id.goodsImage;
      ImageView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goodsName;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.retailPrice;
      TextView retailPrice = ViewBindings.findChildViewById(rootView, id);
      if (retailPrice == null) {
        break missingId;
      }

      id = R.id.reviewCount;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.salePrice;
      TextView salePrice = ViewBindings.findChildViewById(rootView, id);
      if (salePrice == null) {
        break missingId;
      }

      id = R.id.soldOutLayout;
      LinearLayout soldOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (soldOutLayout == null) {
        break missingId;
      }

      id = R.id.soldOutText;
      TextView soldOutText = ViewBindings.findChildViewById(rootView, id);
      if (soldOutText == null) {
        break missingId;
      }

      id = R.id.stickerImage;
      ImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.wishButton;
      ImageView wishButton = ViewBindings.findChildViewById(rootView, id);
      if (wishButton == null) {
        break missingId;
      }

      id = R.id.wishCount;
      TextView wishCount = ViewBindings.findChildViewById(rootView, id);
      if (wishCount == null) {
        break missingId;
      }

      id = R.id.wishLayout;
      LinearLayout wishLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException even though
      // every child was found.
      return new ItemRecommendGoodsBinding((LinearLayout) rootView, brandName, discountRate, goodsImage, goodsName, priceLayout, retailPrice, reviewCount, salePrice, soldOutLayout, soldOutText, stickerImage, wishButton, wishCount, wishLayout);
    }
    // getResourceName turns the numeric id into its resource name, which is the text placed after
    // the fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
