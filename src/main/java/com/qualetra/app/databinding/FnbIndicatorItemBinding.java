/*
 * Wraps the two-state indicator layout list_item_fnb_indicator, holding an off image and an on
 * image as final fields. The static factories inflate that layout, or bind an existing view from
 * it, through ViewDataBinding. They use DataBindingUtil's default component unless one is passed,
 * and return the subclass the mapper registers for the layout.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Data binding class for list_item_fnb_indicator; ListItemFnbIndicatorBinding binds its views.
 */
public abstract class FnbIndicatorItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView viewIndicatorItemOff;

  @NonNull
  public final ImageView viewIndicatorItemOn;

  /**
   * Both image arguments share one type, so a subclass that passes them in the wrong order still
   * compiles but swaps the off and on views.
   */
  protected FnbIndicatorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView viewIndicatorItemOff,
      ImageView viewIndicatorItemOn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewIndicatorItemOff = viewIndicatorItemOff;
    this.viewIndicatorItemOn = viewIndicatorItemOn;
  }

  @NonNull
  public static FnbIndicatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FnbIndicatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FnbIndicatorItemBinding>inflateInternal(inflater, R.layout.list_item_fnb_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static FnbIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FnbIndicatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is involved, so the root starts unattached and its layout_ attributes are not
    // applied until the caller adds getRoot() to a container.
    return ViewDataBinding.<FnbIndicatorItemBinding>inflateInternal(inflater, R.layout.list_item_fnb_indicator, null, false, component);
  }

  public static FnbIndicatorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FnbIndicatorItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FnbIndicatorItemBinding)bind(component, view, R.layout.list_item_fnb_indicator);
  }
}
