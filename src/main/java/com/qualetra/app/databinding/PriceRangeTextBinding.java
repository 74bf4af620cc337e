/*
 * Plain view binding for view_item_price_range_text, holding a LinearLayout root, the ImageView
 * ivRangePriceBar and the TextView tvRangePriceNm. Both inflate overloads end in bind, which looks
 * up each required child by id. It builds the binding only when all of them are found; otherwise
 * it throws NullPointerException naming the missing view's resource. No data binding or rebind
 * cycle is involved.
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

public final class PriceRangeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rangeBarImage;

  @NonNull
  public final TextView rangeNameText;

  private PriceRangeTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView rangeBarImage,
      @NonNull TextView rangeNameText) {
    this.rootView = rootView;
    this.rangeBarImage = rangeBarImage;
    this.rangeNameText = rangeNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceRangeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceRangeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself, so root stays the inflated view
    // rather than the parent. The parent must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_item_price_range_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceRangeTextBinding bind(@NonNull View rootView) {
    // id holds the resource id of the first required view that is missing
    int id;
    missingId: {
      id = R.id.ivRangePriceBar;
      ImageView rangeBarImage = ViewBindings.findChildViewById(rootView, id);
      if (rangeBarImage == null) {
        break missingId;
      }

      id = R.id.tvRangePriceNm;
      TextView rangeNameText = ViewBindings.findChildViewById(rootView, id);
      if (rangeNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new PriceRangeTextBinding((LinearLayout) rootView, rangeBarImage, rangeNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, for example "com.qualetra.app:id/tvRangePriceNm" if the
    // second view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
