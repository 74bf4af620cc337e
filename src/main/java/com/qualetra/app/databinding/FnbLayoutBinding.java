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

/**
 * Abstract binding for layout_common_fnb, holding twenty views. These are four icons plus a Lottie
 * icon, three tabs with four tab icons, two dividers, four sections, the tab bar and the bottom
 * bar.
 */
public abstract class FnbLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final LottieAnimationView lottieIcon;

  @NonNull
  public final RelativeLayout firstTab;

  @NonNull
  public final ImageView firstTabIcon;

  @NonNull
  public final ImageView secondTabIcon;

  @NonNull
  public final ImageView thirdTabIcon;

  @NonNull
  public final ImageView fourthTabIcon;

  @NonNull
  public final RelativeLayout secondTab;

  @NonNull
  public final RelativeLayout thirdTab;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final LinearLayout thirdSection;

  @NonNull
  public final LinearLayout fourthSection;

  @NonNull
  public final RelativeLayout tabBar;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Parameter order differs from field order: lottieIcon comes second, between firstIcon and
   * secondIcon. Subclasses must pass views in this order. Runs of the same type, such as the
   * icons, the tab icons or the four sections, can be swapped without a compile error.
   */
  protected FnbLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, LottieAnimationView lottieIcon, ImageView secondIcon,
      ImageView thirdIcon, ImageView fourthIcon, RelativeLayout firstTab, ImageView firstTabIcon,
      ImageView secondTabIcon, ImageView thirdTabIcon, ImageView fourthTabIcon,
      RelativeLayout secondTab, RelativeLayout thirdTab, View firstDivider, View secondDivider,
      LinearLayout firstSection, LinearLayout secondSection, LinearLayout thirdSection,
      LinearLayout fourthSection, RelativeLayout tabBar, LinearLayout bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.lottieIcon = lottieIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.firstTab = firstTab;
    this.firstTabIcon = firstTabIcon;
    this.secondTabIcon = secondTabIcon;
    this.thirdTabIcon = thirdTabIcon;
    this.fourthTabIcon = fourthTabIcon;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.tabBar = tabBar;
    this.bottomBar = bottomBar;
  }

  @NonNull
  public static FnbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the layout parameters of the XML root are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FnbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FnbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the layout_common_fnb id.
    return ViewDataBinding.<FnbLayoutBinding>inflateInternal(inflater, R.layout.layout_common_fnb, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FnbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FnbLayoutBinding>inflateInternal(inflater, R.layout.layout_common_fnb, null, false, component);
  }

  public static FnbLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FnbLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout_common_fnb layout.
    return (FnbLayoutBinding)bind(component, view, R.layout.layout_common_fnb);
  }
}
