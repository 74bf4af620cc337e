/*
 * Gives typed access to four views of the fragment_fnb_link layout: two RecyclerView lists and two
 * RelativeLayout containers. Every public factory ends in one of two library calls, both given
 * R.layout.fragment_fnb_link: bind(Object, View, int) for a view that already exists, or
 * inflateInternal to inflate a new one. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The library's result is cast to this abstract type, so
 * the object it builds for the layout must extend this class.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

/**
 * Base binding for fragment_fnb_link. Subclasses must pass listFnbLinkBrand, listFnbLinkTheme, layoutFnbLinkBrand and
 * layoutFnbLinkTheme in that order.
 */
public abstract class FnbLinkFragmentBinding extends ViewDataBinding {
  /**
   * These public final view references are set only by the constructor, so they cannot be swapped
   * after binding.
   */
  @NonNull
  public final RecyclerView listFnbLinkBrand;

  @NonNull
  public final RecyclerView listFnbLinkTheme;

  @NonNull
  public final RelativeLayout layoutFnbLinkBrand;

  @NonNull
  public final RelativeLayout layoutFnbLinkTheme;

  protected FnbLinkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listFnbLinkBrand, RecyclerView listFnbLinkTheme, RelativeLayout layoutFnbLinkBrand,
      RelativeLayout layoutFnbLinkTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listFnbLinkBrand = listFnbLinkBrand;
    this.listFnbLinkTheme = listFnbLinkTheme;
    this.layoutFnbLinkBrand = layoutFnbLinkBrand;
    this.layoutFnbLinkTheme = layoutFnbLinkTheme;
  }

  public static FnbLinkFragmentBinding bind(@NonNull View view) {
    // Routes to the deprecated two-argument overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FnbLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FnbLinkFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast fails with ClassCastException if the library returns a binding of another type.
    return (FnbLinkFragmentBinding)bind(bindingComponent, view, R.layout.fragment_fnb_link);
  }

  @Deprecated
  @NonNull
  public static FnbLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FnbLinkFragmentBinding)inflateInternal(inflater, R.layout.fragment_fnb_link, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FnbLinkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FnbLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null root and false, so the new view is left unattached for the caller to add.
    return (FnbLinkFragmentBinding)inflateInternal(inflater, R.layout.fragment_fnb_link, null, false, bindingComponent);
  }
}
