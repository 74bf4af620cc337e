/*
 * Declares the sixteen view fields of the list_item_lnb_etc_link layout for data binding: six
 * ImageViews and three TextViews numbered 1 to 3, three RelativeLayouts also numbered, and four
 * LinearLayouts. The class is abstract and only stores what its constructor receives. The static
 * inflate and bind methods get the binding of list_item_lnb_etc_link from the data-binding library
 * and cast it to this type. Overloads without a binding component fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated versions that take one.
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

public abstract class ItemLnbMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView background2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView background3;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView background1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title1;

  @NonNull
  public final LinearLayout categoryTitle;

  @NonNull
  public final RelativeLayout cell2;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RelativeLayout cell3;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final RelativeLayout cell1;

  @NonNull
  public final LinearLayout fourthLayout;

  /**
   * Within each run of numbered views, the parameters come in the order 2, 3, 1, not 1, 2, 3; for
   * example icon2, background2, icon3, background3, icon1, background1. A subclass must keep this
   * order, because swapped views of the same type still compile.
   */
  protected ItemLnbMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon2, ImageView background2, ImageView icon3, ImageView background3,
      ImageView icon1, ImageView background1, TextView title2, TextView title3,
      TextView title1, LinearLayout categoryTitle, RelativeLayout cell2,
      LinearLayout secondLayout, RelativeLayout cell3, LinearLayout thirdLayout,
      RelativeLayout cell1, LinearLayout fourthLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon2 = icon2;
    this.background2 = background2;
    this.icon3 = icon3;
    this.background3 = background3;
    this.icon1 = icon1;
    this.background1 = background1;
    this.title2 = title2;
    this.title3 = title3;
    this.title1 = title1;
    this.categoryTitle = categoryTitle;
    this.cell2 = cell2;
    this.secondLayout = secondLayout;
    this.cell3 = cell3;
    this.thirdLayout = thirdLayout;
    this.cell1 = cell1;
    this.fourthLayout = fourthLayout;
  }

  @NonNull
  public static ItemLnbMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the layout's binding adapters come from that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLnbMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLnbMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With no parent, the root is inflated detached and without container layout params, so the
    // caller must add it itself.
    return ViewDataBinding.<ItemLnbMenuBinding>inflateInternal(inflater, R.layout.list_item_lnb_etc_link, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemLnbMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // LayoutInflater uses root only for layout params unless attachToRoot is true, in which case
    // it also adds the new view to root.
    return ViewDataBinding.<ItemLnbMenuBinding>inflateInternal(inflater, R.layout.list_item_lnb_etc_link, root, attachToRoot, _bindingComponent);
  }

  public static ItemLnbMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLnbMenuBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Expects a view inflated from list_item_lnb_etc_link. The cast assumes the library maps that
    // layout id to this type.
    return (ItemLnbMenuBinding)bind(_bindingComponent, view, R.layout.list_item_lnb_etc_link);
  }
}
