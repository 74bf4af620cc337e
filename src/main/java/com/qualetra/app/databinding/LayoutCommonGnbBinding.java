/*
 * Typed holder for the common top bar's views, with the included search header exposed as a nested
 * binding. The protected constructor only stores each view it receives, so a subclass must supply
 * all of them. The static inflate and bind methods fix the layout id to layout_common_gnb and
 * forward to ViewDataBinding. The methods without a component argument supply the default binding
 * component.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.qualetra.app.R;

public abstract class LayoutCommonGnbBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  /**
   * A nested binding rather than a View; its own fields reach the views of the included search
   * layout.
   */
  @NonNull
  public final ViewSearchLayoutBinding includedHeader;

  @NonNull
  public final RelativeLayout searchArea;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageButton cartButton;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageView wishIcon;

  @NonNull
  public final ImageView alarmIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final LinearLayout tabArea;

  @NonNull
  public final RelativeLayout leftArea;

  @NonNull
  public final RelativeLayout rightArea;

  @NonNull
  public final RelativeLayout bottomArea;

  /**
   * Stores the arguments as given. Because several parameters share a type, such as the three
   * RelativeLayout areas at the end, their order must match the field list exactly, or views end
   * up in the wrong fields without any compile error.
   */
  protected LayoutCommonGnbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ViewSearchLayoutBinding includedHeader, RelativeLayout searchArea,
      ImageView logoImage, ImageView menuIcon, ImageButton cartButton,
      LottieAnimationView loadingAnimation, ImageView wishIcon, ImageView alarmIcon,
      TextView titleText, TextView countText, TextView badgeText, LinearLayout tabArea,
      RelativeLayout leftArea, RelativeLayout rightArea, RelativeLayout bottomArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.includedHeader = includedHeader;
    this.searchArea = searchArea;
    this.logoImage = logoImage;
    this.menuIcon = menuIcon;
    this.cartButton = cartButton;
    this.loadingAnimation = loadingAnimation;
    this.wishIcon = wishIcon;
    this.alarmIcon = alarmIcon;
    this.titleText = titleText;
    this.countText = countText;
    this.badgeText = badgeText;
    this.tabArea = tabArea;
    this.leftArea = leftArea;
    this.rightArea = rightArea;
    this.bottomArea = bottomArea;
  }

  @NonNull
  public static LayoutCommonGnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Forwards with the default component; the four-argument overload shows how root and
    // attachToParent are used.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommonGnbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCommonGnbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonGnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // root provides layout params and, when attachToParent is true, also receives the inflated
    // view, as with LayoutInflater.
    return ViewDataBinding.<LayoutCommonGnbBinding>inflateInternal(inflater, R.layout.layout_common_gnb, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCommonGnbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the bar is inflated detached.
    return ViewDataBinding.<LayoutCommonGnbBinding>inflateInternal(inflater, R.layout.layout_common_gnb, null, false, component);
  }

  @Deprecated
  public static LayoutCommonGnbBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated bar by this layout id.
    return (LayoutCommonGnbBinding)bind(component, view, R.layout.layout_common_gnb);
  }
}
