/*
 * Holds two plain Views for a colour chip row, a border view and the chip view, taken from
 * list_item_category_colorchip. The binding keeps only these two references and no colour value.
 * The static factories inflate the layout, or wrap an existing view from it, through
 * ViewDataBinding, with DataBindingUtil's default component unless one is supplied. They return
 * the subclass the mapper registers for that layout.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Data binding class for list_item_category_colorchip.
 */
public abstract class ItemColorChipBinding extends ViewDataBinding {
  @NonNull
  public final View borderView;

  @NonNull
  public final View chipView;

  /**
   * borderView and chipView are both typed View, so the compiler cannot catch a subclass that
   * passes them swapped. The required order is border first, chip second.
   */
  protected ItemColorChipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View borderView,
      View chipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderView = borderView;
    this.chipView = chipView;
  }

  @NonNull
  public static ItemColorChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout params, and attachToRoot decides whether the inflater
    // also adds the chip to it.
    return ViewDataBinding.<ItemColorChipBinding>inflateInternal(inflater, R.layout.list_item_category_colorchip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemColorChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemColorChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemColorChipBinding>inflateInternal(inflater, R.layout.list_item_category_colorchip, null, false, component);
  }

  public static ItemColorChipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorChipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemColorChipBinding)bind(component, view, R.layout.list_item_category_colorchip);
  }
}
