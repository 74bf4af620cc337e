/*
 * Holds the views of layout_common_fnb: a tab bar with four menu LinearLayouts and four menu
 * ImageViews, a center button with its icon, a group of floating buttons (go-top, talk, diver and
 * a Lottie animation view), a dimming view and a divider. The fields are final and set once in the
 * constructor, so callers read them directly after inflation. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with layout_common_fnb, and the bind overloads end in
 * ViewDataBinding.bind with the same id. The shorter overloads fill the component from
 * DataBindingUtil.getDefaultComponent().
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.qualetra.app.R;

public abstract class FnbLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnFloatingDiver;

  @NonNull
  public final ImageView btnFloatingGoTop;

  @NonNull
  public final ImageView btnFloatingTalk;

  @NonNull
  public final ImageView imgFnbCenterIcon;

  @NonNull
  public final LottieAnimationView btnFloatingDiverLottie;

  @NonNull
  public final RelativeLayout imgFnbCenterButton;

  @NonNull
  public final ImageView imgFnbMenu1;

  @NonNull
  public final ImageView imgFnbMenu2;

  @NonNull
  public final ImageView imgFnbMenu3;

  @NonNull
  public final ImageView imgFnbMenu4;

  @NonNull
  public final RelativeLayout layoutFnbContainer;

  @NonNull
  public final RelativeLayout layoutFloatingButtons;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View viewFnbDimming;

  @NonNull
  public final LinearLayout viewFnbMenu1;

  @NonNull
  public final LinearLayout viewFnbMenu2;

  @NonNull
  public final LinearLayout viewFnbMenu3;

  @NonNull
  public final LinearLayout viewFnbMenu4;

  @NonNull
  public final RelativeLayout tabBar;

  @NonNull
  public final LinearLayout layoutFnbMenu;

  /**
   * Parameter order differs from field declaration order: the Lottie view comes second here. A
   * caller must therefore follow the parameter list, not the field list. Each argument lands in
   * the field of the same name.
   */
  protected FnbLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnFloatingDiver, LottieAnimationView btnFloatingDiverLottie, ImageView btnFloatingGoTop,
      ImageView btnFloatingTalk, ImageView imgFnbCenterIcon, RelativeLayout imgFnbCenterButton, ImageView imgFnbMenu1,
      ImageView imgFnbMenu2, ImageView imgFnbMenu3, ImageView imgFnbMenu4,
      RelativeLayout layoutFnbContainer, RelativeLayout layoutFloatingButtons, View firstDivider, View viewFnbDimming,
      LinearLayout viewFnbMenu1, LinearLayout viewFnbMenu2, LinearLayout viewFnbMenu3,
      LinearLayout viewFnbMenu4, RelativeLayout tabBar, LinearLayout layoutFnbMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFloatingDiver = btnFloatingDiver;
    this.btnFloatingDiverLottie = btnFloatingDiverLottie;
    this.btnFloatingGoTop = btnFloatingGoTop;
    this.btnFloatingTalk = btnFloatingTalk;
    this.imgFnbCenterIcon = imgFnbCenterIcon;
    this.imgFnbCenterButton = imgFnbCenterButton;
    this.imgFnbMenu1 = imgFnbMenu1;
    this.imgFnbMenu2 = imgFnbMenu2;
    this.imgFnbMenu3 = imgFnbMenu3;
    this.imgFnbMenu4 = imgFnbMenu4;
    this.layoutFnbContainer = layoutFnbContainer;
    this.layoutFloatingButtons = layoutFloatingButtons;
    this.firstDivider = firstDivider;
    this.viewFnbDimming = viewFnbDimming;
    this.viewFnbMenu1 = viewFnbMenu1;
    this.viewFnbMenu2 = viewFnbMenu2;
    this.viewFnbMenu3 = viewFnbMenu3;
    this.viewFnbMenu4 = viewFnbMenu4;
    this.tabBar = tabBar;
    this.layoutFnbMenu = layoutFnbMenu;
  }

  @NonNull
  public static FnbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload that takes only a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FnbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FnbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root means the tree gets no layout params from a parent; attachToRoot true adds the
    // inflated tree to root.
    return ViewDataBinding.<FnbLayoutBinding>inflateInternal(inflater, R.layout.layout_common_fnb, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FnbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the four-argument overload, but always detached: a null root and
    // attachToRoot false.
    return ViewDataBinding.<FnbLayoutBinding>inflateInternal(inflater, R.layout.layout_common_fnb, null, false, component);
  }

  public static FnbLayoutBinding bind(@NonNull View view) {
    // The view must be the root of a layout_common_fnb tree; the result is the library's binding
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FnbLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FnbLayoutBinding)bind(component, view, R.layout.layout_common_fnb);
  }
}
