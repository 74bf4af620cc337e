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

import com.qualetra.app.R;

/**
 * Data binding for list_item_lnb_category_view. It holds the image, title, subtitle and count
 * views plus their two containers.
 */
public abstract class LnbCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * The three TextView parameters share one type, so their order alone decides which field gets
   * which view.
   */
  protected LnbCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText, TextView subtitleText, TextView countText,
      LinearLayout itemLayout, RelativeLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.itemLayout = itemLayout;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public static LnbCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LnbCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LnbCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and lookup are keyed on list_item_lnb_category_view. Another layout ID would give
    // a binding of a different class and a failed cast.
    return ViewDataBinding.<LnbCategoryBinding>inflateInternal(inflater, R.layout.list_item_lnb_category_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LnbCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LnbCategoryBinding>inflateInternal(inflater, R.layout.list_item_lnb_category_view, null, false, component);
  }

  public static LnbCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LnbCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view was bound for a different layout.
    return (LnbCategoryBinding)bind(component, view, R.layout.list_item_lnb_category_view);
  }
}
