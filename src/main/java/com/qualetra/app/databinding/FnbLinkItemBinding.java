/*
 * Declares the eleven view fields of the list_item_fnb_link layout so that code can reach them by
 * name: three ImageViews, two TextViews, four RelativeLayouts, a LinearLayout and a divider view.
 * The class is abstract and only stores what its constructor receives. The static inflate and bind
 * methods get the binding of list_item_fnb_link from the data-binding library and cast it to this
 * type. Overloads without a binding component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated versions that take one.
 */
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

public abstract class FnbLinkItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBrandIcon;

  @NonNull
  public final ImageView ivThemeImage;

  @NonNull
  public final ImageView ivBrandImage;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvThemeName;

  @NonNull
  public final RelativeLayout layoutBrand;

  @NonNull
  public final RelativeLayout layoutBrandItem;

  @NonNull
  public final LinearLayout layoutClick;

  @NonNull
  public final RelativeLayout layoutTheme;

  @NonNull
  public final RelativeLayout layoutThemeItem;

  @NonNull
  public final View dividerView;

  /**
   * Fields are set only here, in parameter order. A subclass that swapped two views of the same
   * type would still compile but would point the fields at the wrong views, since Java checks only
   * the types.
   */
  protected FnbLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBrandIcon, ImageView ivThemeImage, ImageView ivBrandImage, TextView tvBrandName,
      TextView tvThemeName, RelativeLayout layoutBrand, RelativeLayout layoutBrandItem,
      LinearLayout layoutClick, RelativeLayout layoutTheme, RelativeLayout layoutThemeItem,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBrandIcon = ivBrandIcon;
    this.ivThemeImage = ivThemeImage;
    this.ivBrandImage = ivBrandImage;
    this.tvBrandName = tvBrandName;
    this.tvThemeName = tvThemeName;
    this.layoutBrand = layoutBrand;
    this.layoutBrandItem = layoutBrandItem;
    this.layoutClick = layoutClick;
    this.layoutTheme = layoutTheme;
    this.layoutThemeItem = layoutThemeItem;
    this.dividerView = dividerView;
  }

  @NonNull
  public static FnbLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the row gets the parent's layout params but is left
    // for the caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FnbLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FnbLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No container is involved, so the root is returned detached and without layout params from a
    // parent.
    return ViewDataBinding.<FnbLinkItemBinding>inflateInternal(inflater, R.layout.list_item_fnb_link, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FnbLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // LayoutInflater uses root for layout params and attaches the inflated view to it only when
    // attachToRoot is true.
    return ViewDataBinding.<FnbLinkItemBinding>inflateInternal(inflater, R.layout.list_item_fnb_link, root, attachToRoot, _bindingComponent);
  }

  public static FnbLinkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FnbLinkItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The library picks the binding class from the list_item_fnb_link layout id, and the cast
    // assumes that class is this type.
    return (FnbLinkItemBinding)bind(_bindingComponent, view, R.layout.list_item_fnb_link);
  }
}
