/*
 * Holds the three views of one brand or shop list row (a divider, the row layout and a name text)
 * and offers static factories that either inflate list_item_search_brand_shop_list_complete or
 * wrap a view already inflated from it. Every factory goes through ViewDataBinding with
 * DataBindingUtil's default component unless one is passed in. The instance returned is whatever
 * subclass the data binding mapper builds for that layout; this abstract type only stores
 * references.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Data binding class for list_item_search_brand_shop_list_complete.
 */
public abstract class BrandShopItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Protected because only a subclass built during inflation or binding calls it. The view fields
   * are final and assigned once here, and _localFieldCount tells the superclass how many
   * observable fields to track.
   */
  protected BrandShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider,
      LinearLayout itemLayout,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
  }

  @NonNull
  public static BrandShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrandShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrandShopItemBinding>inflateInternal(inflater, R.layout.list_item_search_brand_shop_list_complete, root, attachToRoot, component);
  }

  @NonNull
  public static BrandShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrandShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the row's own layout_ attributes are not resolved
    // against any parent.
    return ViewDataBinding.<BrandShopItemBinding>inflateInternal(inflater, R.layout.list_item_search_brand_shop_list_complete, null, false, component);
  }

  public static BrandShopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrandShopItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BrandShopItemBinding)bind(component, view, R.layout.list_item_search_brand_shop_list_complete);
  }
}
