/*
 * Abstract data binding for the list_item_lnb_brand_all layout that exposes its TextView as
 * linkText. Callers inflate a new view or bind an existing one. Either way the call reaches
 * ViewDataBinding's internal inflate or bind with R.layout.list_item_lnb_brand_all, and the
 * default component from DataBindingUtil is supplied when none is given.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Data binding class for list_item_lnb_brand_all.
 */
public abstract class ItemLnbTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView linkText;

  /**
   * The subclass hands in the located TextView. The base constructor stores the component and root
   * and sizes its observer slots from _localFieldCount.
   */
  protected ItemLnbTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView linkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkText = linkText;
  }

  @NonNull
  public static ItemLnbTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLnbTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to the inflater unchanged, so when it is true the new view is
    // added to root.
    return ViewDataBinding.<ItemLnbTextBinding>inflateInternal(inflater, R.layout.list_item_lnb_brand_all, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLnbTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLnbTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLnbTextBinding>inflateInternal(inflater, R.layout.list_item_lnb_brand_all, null, false, component);
  }

  public static ItemLnbTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLnbTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding registered for this layout id, and the cast narrows it to
    // this type.
    return (ItemLnbTextBinding)bind(component, view, R.layout.list_item_lnb_brand_all);
  }
}
