/*
 * Abstract data-binding type for R.layout.layout_common_indicator that exposes one view, the
 * LinearLayout indicatorLayout. Every inflate and bind overload ends in a ViewDataBinding helper
 * called with that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class CommonIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout indicatorLayout;

  protected CommonIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout indicatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorLayout = indicatorLayout;
  }

  @NonNull
  public static CommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument overload, so the default component is the only
    // difference between the two.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching only when attachToRoot is true,
    // and returns the binding for the new tree as this type.
    return ViewDataBinding.<CommonIndicatorBinding>inflateInternal(inflater, R.layout.layout_common_indicator, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonIndicatorBinding>inflateInternal(inflater, R.layout.layout_common_indicator, null, false, component);
  }

  public static CommonIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for view under this layout id, and the
    // result is cast down to this type.
    return (CommonIndicatorBinding)bind(component, view, R.layout.layout_common_indicator);
  }
}
