/*
 * Holds the views of the list_item_gnb_tab layout for AndroidX data binding: an icon, a Lottie
 * animation, a badge container, name and count texts, a divider and a background container. The
 * class is abstract, and the static inflate and bind overloads obtain a concrete instance from
 * ViewDataBinding for that layout id. Overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones that take it, so every path names the same layout resource.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.qualetra.app.R;

public abstract class GnbTabItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RelativeLayout rlBadge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final RelativeLayout rlTabBackground;

  /**
   * Only stores the eight view references after ViewDataBinding records the root, component and
   * local field count; each field is final and set once.
   */
  protected GnbTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ConstraintLayout clRoot, LottieAnimationView lottieView,
      RelativeLayout rlBadge, TextView tvName, TextView tvCount, View viewDivider,
      RelativeLayout rlTabBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.clRoot = clRoot;
    this.lottieView = lottieView;
    this.rlBadge = rlBadge;
    this.tvName = tvName;
    this.tvCount = tvCount;
    this.viewDivider = viewDivider;
    this.rlTabBackground = rlTabBackground;
  }

  @NonNull
  public static GnbTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GnbTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GnbTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_gnb_tab with the given parent and attach flag and returns
    // the binding mapped to that layout. The explicit type argument takes the place of a cast.
    return ViewDataBinding.<GnbTabItemBinding>inflateInternal(inflater, R.layout.list_item_gnb_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GnbTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root is not attached to any container, and the
    // caller must add it.
    return ViewDataBinding.<GnbTabItemBinding>inflateInternal(inflater, R.layout.list_item_gnb_tab, null, false, component);
  }

  public static GnbTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GnbTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated list_item_gnb_tab for the cast to this type to
    // succeed.
    return (GnbTabItemBinding)bind(component, view, R.layout.list_item_gnb_tab);
  }
}
