/*
 * Abstract typed access to layout_popup_close for data binding: a close ImageView, a content
 * LinearLayout and a RelativeLayout named rootLayout. Every inflate overload ends in
 * inflateInternal with that layout id, and each bind overload casts the base-class result, so the
 * real instance comes from a subclass picked by the runtime. Overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class PopupCloseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Subclasses pass the views in the order btnClose, contentLayout, rootLayout; the local field
   * count goes unchanged to the base class.
   */
  protected PopupCloseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, LinearLayout contentLayout, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
  }

  /**
   * Delegates to the component overload, which inflates with no parent, so the result is detached.
   */
  @NonNull
  public static PopupCloseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupCloseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCloseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupCloseLayoutBinding>inflateInternal(inflater, R.layout.layout_popup_close, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupCloseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupCloseLayoutBinding>inflateInternal(inflater, R.layout.layout_popup_close, null, false, component);
  }

  public static PopupCloseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCloseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupCloseLayoutBinding)bind(component, view, R.layout.layout_popup_close);
  }
}
