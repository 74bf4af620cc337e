/*
 * View binding for item_recommend, holding direct references to its LinearLayout root, three
 * LinearLayout children, a TextView and the nested binding of the included goods item. inflate
 * always inflates detached and then delegates to bind. bind looks each child up by id in a fixed
 * order and either builds the binding or throws on the first id it cannot find.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

/**
 * View binding for item_recommend; goodsItem is the included item_recommend_goods.
 */
public final class ItemRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemRecommendGoodsBinding goodsItem;

  @NonNull
  public final LinearLayout goodsLayout;

  @NonNull
  public final LinearLayout viewMoreButton;

  @NonNull
  public final LinearLayout viewMoreLayout;

  @NonNull
  public final TextView viewMoreText;

  private ItemRecommendBinding(@NonNull LinearLayout rootView, @NonNull ItemRecommendGoodsBinding goodsItem, @NonNull LinearLayout goodsLayout, @NonNull LinearLayout viewMoreButton, @NonNull LinearLayout viewMoreLayout, @NonNull TextView viewMoreText) {
    this.rootView = rootView;
    this.goodsItem = goodsItem;
    this.goodsLayout = goodsLayout;
    this.viewMoreButton = viewMoreButton;
    this.viewMoreLayout = viewMoreLayout;
    this.viewMoreText = viewMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the decision rests only on attachToParent
    // below.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out of the labeled block, so the code
    // after the block reports exactly that view.
    missingId: {
      id = R.id.goodsItem;
      View goodsItem = ViewBindings.findChildViewById(rootView, id);
      if (goodsItem == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a child missing inside the included
      // goods layout throws from ItemRecommendGoodsBinding first. In that case the missing views
      // of this layout are never reported.
      ItemRecommendGoodsBinding binding_goodsItem = ItemRecommendGoodsBinding.bind(goodsItem);

      id = R.id.goodsLayout;
      LinearLayout goodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsLayout == null) {
        break missingId;
      }

      id = R.id.viewMoreButton;
      LinearLayout viewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreButton == null) {
        break missingId;
      }

      id = R.id.viewMoreLayout;
      LinearLayout viewMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreLayout == null) {
        break missingId;
      }

      id = R.id.viewMoreText;
      TextView viewMoreText = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreText == null) {
        break missingId;
      }

      // The cast requires the root of item_recommend to be a LinearLayout. Any other root type
      // fails here with a ClassCastException.
      return new ItemRecommendBinding((LinearLayout) rootView, binding_goodsItem, goodsLayout, viewMoreButton, viewMoreLayout, viewMoreText);
    }
    // The id is turned into its resource name for the message. For example, a missing viewMoreText
    // is reported under the name of R.id.viewMoreText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
