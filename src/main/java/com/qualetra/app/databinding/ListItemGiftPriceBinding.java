/*
 * Holds typed fields for the gift price list item, including a Material RangeSlider and the text
 * views, labels and dividers around it. The static factories are its only entry point.
 * Component-free inflate and bind calls take DataBindingUtil.getDefaultComponent(), and the
 * overloads that take a component pass the list_item_gift_price layout id to ViewDataBinding. The
 * library resolves that id to the concrete subclass, which calls the protected constructor to fill
 * the eleven final fields.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;
import com.qualetra.app.R;

/**
 * Abstract, so an instance exists only after the library's layout-id lookup builds its subclass.
 */
public abstract class ListItemGiftPriceBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout giftLlHorizontalCon;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView minPriceText;

  @NonNull
  public final TextView maxPriceText;

  /**
   * A RangeSlider, unlike a plain slider, carries more than one thumb value, such as a lower and
   * an upper bound.
   */
  @NonNull
  public final RangeSlider priceSlider;

  @NonNull
  public final TextView minPriceLabel;

  @NonNull
  public final TextView maxPriceLabel;

  @NonNull
  public final View minDivider;

  @NonNull
  public final View maxDivider;

  protected ListItemGiftPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageButton closeButton, LinearLayout giftLlHorizontalCon,
                                     LinearLayout priceLayout, HorizontalScrollView scrollView,
                                     TextView minPriceText, TextView maxPriceText,
                                     RangeSlider priceSlider, TextView minPriceLabel,
                                     TextView maxPriceLabel, View minDivider, View maxDivider) {
    // The base constructor must run first: it records the binding component and root, and sizes
    // observer storage from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.giftLlHorizontalCon = giftLlHorizontalCon;
    this.priceLayout = priceLayout;
    this.scrollView = scrollView;
    this.minPriceText = minPriceText;
    this.maxPriceText = maxPriceText;
    this.priceSlider = priceSlider;
    this.minPriceLabel = minPriceLabel;
    this.maxPriceLabel = maxPriceLabel;
    this.minDivider = minDivider;
    this.maxDivider = maxDivider;
  }

  @NonNull
  public static ListItemGiftPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() so callers need not track a component
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGiftPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a typed inflateInternal call the result needs no cast; the same layout id is used in
    // bind below.
    return ViewDataBinding.<ListItemGiftPriceBinding>inflateInternal(inflater, R.layout.list_item_gift_price, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemGiftPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item root gets no LayoutParams from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGiftPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attach set to false, the detached case.
    return ViewDataBinding.<ListItemGiftPriceBinding>inflateInternal(inflater, R.layout.list_item_gift_price, null, false, component);
  }

  public static ListItemGiftPriceBinding bind(@NonNull View view) {
    // Rebinds an existing view using the shared default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemGiftPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding result; the cast relies on the view having been
    // inflated from this layout.
    return (ListItemGiftPriceBinding)bind(component, view, R.layout.list_item_gift_price);
  }
}
