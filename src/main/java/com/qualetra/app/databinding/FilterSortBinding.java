/*
 * Declares the view fields of the layout_category_goods_label layout for data binding: two
 * LinearLayouts, two TextViews and an ImageView. Instances are not built directly. The static
 * inflate and bind methods ask the data-binding library for the binding of that layout and cast it
 * to this type. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated variant that takes one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class FilterSortBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView countText;

  /**
   * A subclass passes the views in this exact order. _localFieldCount is the number of observable
   * fields it tracks.
   */
  protected FilterSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, TextView titleText, ImageView iconImage,
      LinearLayout contentLayout, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.countText = countText;
  }

  @NonNull
  public static FilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return ViewDataBinding.<FilterSortBinding>inflateInternal(inflater, R.layout.layout_category_goods_label, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<FilterSortBinding>inflateInternal(inflater, R.layout.layout_category_goods_label, root, attachToRoot, _bindingComponent);
  }

  public static FilterSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterSortBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Expects a view already inflated from layout_category_goods_label. The library picks the
    // binding class by that layout id, and the cast assumes that class is this type.
    return (FilterSortBinding)bind(_bindingComponent, view, R.layout.layout_category_goods_label);
  }
}
