/*
 * Abstract typed access to inc_popup_top_area for data binding: a close ImageView and the
 * LinearLayout viewTopArea. The inflate overloads reach inflateInternal with that layout id, and
 * the bind overloads cast the base-class result. IncPopupTopAreaBinding, in this document, is the
 * concrete subclass: it fills btnClose from the view with id btnPopupClose and viewTopArea from
 * the layout root.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class PopupTopAreaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout viewTopArea;

  /**
   * The close button comes before the top area container; IncPopupTopAreaBinding passes mapped
   * slots 1 then 0 in that order.
   */
  protected PopupTopAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, LinearLayout viewTopArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.viewTopArea = viewTopArea;
  }

  @NonNull
  public static PopupTopAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupTopAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupTopAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Overloads lacking a component supply DataBindingUtil's default component before reaching
    // this call.
    return ViewDataBinding.<PopupTopAreaBinding>inflateInternal(inflater, R.layout.inc_popup_top_area, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupTopAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupTopAreaBinding>inflateInternal(inflater, R.layout.inc_popup_top_area, null, false, component);
  }

  public static PopupTopAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupTopAreaBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupTopAreaBinding)bind(component, view, R.layout.inc_popup_top_area);
  }
}
