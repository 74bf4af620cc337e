/*
 * Abstract data binding for the list_item_lnb_empty_row layout, exposing its single Space child as
 * spacer. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * both bind overloads end in the base bind with the same id. The overloads without a component
 * argument only add DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Data binding class for list_item_lnb_empty_row; ListItemLnbEmptyRowBinding binds its views.
 */
public abstract class ItemLnbSpacerBinding extends ViewDataBinding {
  @NonNull
  public final Space spacer;

  /**
   * The subclass passes in the Space it found, and _localFieldCount goes straight to
   * ViewDataBinding as the number of observable fields the subclass tracks.
   */
  protected ItemLnbSpacerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacer = spacer;
  }

  @NonNull
  public static ItemLnbSpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLnbSpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLnbSpacerBinding>inflateInternal(inflater, R.layout.list_item_lnb_empty_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLnbSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLnbSpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the view comes back detached, so the caller must add
    // getRoot() to a hierarchy itself.
    return ViewDataBinding.<ItemLnbSpacerBinding>inflateInternal(inflater, R.layout.list_item_lnb_empty_row, null, false, component);
  }

  public static ItemLnbSpacerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLnbSpacerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from list_item_lnb_empty_row, because the
    // base bind resolves the binding by that layout id.
    return (ItemLnbSpacerBinding)bind(component, view, R.layout.list_item_lnb_empty_row);
  }
}
