/*
 * Declares the two images and the container of the layout_common_banner layout for the data
 * binding library and supplies static factories for inflating or binding it. The class is
 * abstract; the library supplies the concrete binding for the layout id. The factories without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * call inflateInternal or the superclass bind with layout_common_banner.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class CommonBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout bannerRoot;

  protected CommonBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, RelativeLayout bannerRoot) {
    // The superclass receives the component, root and field count and keeps the root; this
    // constructor only records the three view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.bannerRoot = bannerRoot;
  }

  @NonNull
  public static CommonBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set through
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its XML layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CommonBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_common_banner, attaching to root only when attachToRoot is true, and returns
    // the binding the library creates for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_common_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_common_banner, null, false, component);
  }

  @Deprecated
  public static CommonBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind resolves a binding for layout_common_banner from the view; the cast
    // assumes that binding extends this class.
    return (CommonBannerBinding)bind(component, view, R.layout.layout_common_banner);
  }
}
