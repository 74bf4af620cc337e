/*
 * Gives typed references to the views of list_item_lnb_brand_logo: three image views, three text
 * views, a LinearLayout named heartLayout and a RelativeLayout named viewAll. The views are final
 * fields filled once by the constructor. Inflation runs through ViewDataBinding.inflateInternal,
 * and binding an existing view runs through ViewDataBinding.bind, each with that layout id.
 * DataBindingUtil.getDefaultComponent() stands in when no component is passed.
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

public abstract class ItemLnbBrandBinding extends ViewDataBinding {
  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final ImageView thirdLogo;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView brandCount;

  @NonNull
  public final TextView typefaceSource;

  @NonNull
  public final LinearLayout heartLayout;

  @NonNull
  public final RelativeLayout viewAll;

  /**
   * Arguments map one-to-one onto the same-named fields. The library passes views it has already
   * located, so none is looked up here.
   */
  protected ItemLnbBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView brandImage, ImageView heartIcon, ImageView thirdLogo, TextView brandName,
      TextView brandCount, TextView typefaceSource, LinearLayout heartLayout,
      RelativeLayout viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandImage = brandImage;
    this.heartIcon = heartIcon;
    this.thirdLogo = thirdLogo;
    this.brandName = brandName;
    this.brandCount = brandCount;
    this.typefaceSource = typefaceSource;
    this.heartLayout = heartLayout;
    this.viewAll = viewAll;
  }

  @NonNull
  public static ItemLnbBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: a null parent, attachToRoot false and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLnbBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLnbBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated tree; attachToRoot true also adds
    // the tree to root.
    return ViewDataBinding.<ItemLnbBrandBinding>inflateInternal(inflater, R.layout.list_item_lnb_brand_logo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLnbBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLnbBrandBinding>inflateInternal(inflater, R.layout.list_item_lnb_brand_logo, null, false, component);
  }

  public static ItemLnbBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLnbBrandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from list_item_lnb_brand_logo, because the library resolves
    // the binding by that layout id.
    return (ItemLnbBrandBinding)bind(component, view, R.layout.list_item_lnb_brand_logo);
  }
}
