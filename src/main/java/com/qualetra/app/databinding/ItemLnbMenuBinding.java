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

/**
 * Base binding for list_item_lnb_etc_link, with sixteen views: six icons, three texts and seven
 * layouts.
 */
public abstract class ItemLnbMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final ImageView sixthIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final RelativeLayout firstContainer;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final RelativeLayout secondContainer;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final RelativeLayout thirdContainer;

  @NonNull
  public final LinearLayout fourthLayout;

  /**
   * Parameters are positional, and most types repeat (six ImageViews, three TextViews,
   * LinearLayout and RelativeLayout pairs). A swapped argument still compiles but points at the
   * wrong view.
   */
  protected ItemLnbMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon,
      ImageView fifthIcon, ImageView sixthIcon, TextView titleText, TextView subtitleText,
      TextView countText, LinearLayout firstLayout, RelativeLayout firstContainer,
      LinearLayout secondLayout, RelativeLayout secondContainer, LinearLayout thirdLayout,
      RelativeLayout thirdContainer, LinearLayout fourthLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.firstLayout = firstLayout;
    this.firstContainer = firstContainer;
    this.secondLayout = secondLayout;
    this.secondContainer = secondContainer;
    this.thirdLayout = thirdLayout;
    this.thirdContainer = thirdContainer;
    this.fourthLayout = fourthLayout;
  }

  @NonNull
  public static ItemLnbMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through to the full overload.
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
    // No parent, so the item comes back unattached.
    return ViewDataBinding.<ItemLnbMenuBinding>inflateInternal(inflater, R.layout.list_item_lnb_etc_link, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemLnbMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true, root must be the parent that receives the item.
    return ViewDataBinding.<ItemLnbMenuBinding>inflateInternal(inflater, R.layout.list_item_lnb_etc_link, root, attachToRoot, _bindingComponent);
  }

  public static ItemLnbMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLnbMenuBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The view must have been inflated from list_item_lnb_etc_link.
    return (ItemLnbMenuBinding)bind(_bindingComponent, view, R.layout.list_item_lnb_etc_link);
  }
}
