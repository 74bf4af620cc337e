/*
 * Declares the logo, arrow, two texts and three nested LinearLayouts of the
 * list_item_lnb_brand_list layout for the data binding library, together with static inflate and
 * bind factories. The class is abstract; the library creates the concrete binding for the layout
 * id. The factories without a component argument supply DataBindingUtil's default component and
 * delegate to the deprecated overloads, and those call inflateInternal or the superclass bind with
 * that layout.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class LnbBrandListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView brandNameText;

  @NonNull
  public final TextView brandCountText;

  /**
   * The three LinearLayout fields are typed only by position in the constructor; their order there
   * decides which container each name refers to.
   */
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  protected LnbBrandListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, ImageView arrowImage, TextView brandNameText, TextView brandCountText,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout) {
    // The component, root and local field count go to ViewDataBinding unchanged; this class keeps
    // only the seven view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.arrowImage = arrowImage;
    this.brandNameText = brandNameText;
    this.brandCountText = brandCountText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }

  @NonNull
  public static LnbBrandListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, or null
    // if it was never called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LnbBrandListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and its XML layout params are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LnbBrandListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LnbBrandListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_lnb_brand_list under root, adding it there only when attachToRoot is
    // true, and returns the library's binding for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_lnb_brand_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LnbBrandListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_lnb_brand_list, null, false, component);
  }

  @Deprecated
  public static LnbBrandListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass resolves the binding registered for list_item_lnb_brand_list; the cast
    // assumes it is a subclass of this type.
    return (LnbBrandListItemBinding)bind(component, view, R.layout.list_item_lnb_brand_list);
  }
}
