/*
 * Wraps layout_category_banner_item, whose one named view is an ImageView exposed as bannerImage.
 * The inflate overloads funnel into ViewDataBinding.inflateInternal and the bind overloads into
 * ViewDataBinding.bind, both with that layout id. When no component is given, DataBindingUtil's
 * default component is substituted.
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

public abstract class ItemCategoryBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  /**
   * bannerImage is set once here and never reassigned, so it stays the same view for the binding's
   * whole life.
   */
  protected ItemCategoryBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
  }

  @NonNull
  public static ItemCategoryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the component overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A root, if given, supplies layout params; attachToRoot decides whether the tree is also
    // added to it.
    return ViewDataBinding.<ItemCategoryBannerBinding>inflateInternal(inflater, R.layout.layout_category_banner_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryBannerBinding>inflateInternal(inflater, R.layout.layout_category_banner_item, null, false, component);
  }

  public static ItemCategoryBannerBinding bind(@NonNull View view) {
    // Passes the default component; the view must be the root of a layout_category_banner_item
    // tree for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCategoryBannerBinding)bind(component, view, R.layout.layout_category_banner_item);
  }
}
