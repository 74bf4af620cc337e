/*
 * Abstract data binding base for the popup_gnb_navigator layout, whose single exposed view is a
 * RecyclerView. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout's
 * ID, and each bind overload ends in ViewDataBinding.bind with that ID. The runtime therefore
 * builds the concrete subclass, and the non-deprecated overloads add DataBindingUtil's default
 * component.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

public abstract class PopupGnbNavigatorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The concrete subclass passes in the RecyclerView it found, and _localFieldCount goes unchanged
   * to ViewDataBinding.
   */
  protected PopupGnbNavigatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PopupGnbNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupGnbNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated popup view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupGnbNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<PopupGnbNavigatorBinding>inflateInternal(inflater, R.layout.popup_gnb_navigator, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PopupGnbNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root provides LayoutParams, and attachToRoot decides whether the inflated view is added to
    // it.
    return ViewDataBinding.<PopupGnbNavigatorBinding>inflateInternal(inflater, R.layout.popup_gnb_navigator, root, attachToRoot, _bindingComponent);
  }

  public static PopupGnbNavigatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupGnbNavigatorBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The layout ID selects which generated class ViewDataBinding constructs for view, and the
    // result is cast to this base type.
    return (PopupGnbNavigatorBinding)bind(_bindingComponent, view, R.layout.popup_gnb_navigator);
  }
}
