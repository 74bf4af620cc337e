/*
 * Abstract typed access to the two views of activity_webview_detail, a fnbLayout and a webview,
 * for data-binding use. Every inflate overload ends in inflateInternal with that layout id, and
 * every bind overload casts the base-class result, so a subclass supplied by the data-binding
 * runtime creates the real instance. The overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;
import com.qualetra.app.webview.util.MWebview;
import com.qualetra.app.widgets.fnb.FnbLayout;

public abstract class ActivityWebviewDetailBinding extends ViewDataBinding {
  @NonNull
  public final FnbLayout fnbLayout;

  @NonNull
  public final MWebview webview;

  /**
   * Subclasses pass the found views in this order: fnbLayout, then webview; the local field count
   * goes straight to the base class.
   */
  protected ActivityWebviewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FnbLayout fnbLayout, MWebview webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fnbLayout = fnbLayout;
    this.webview = webview;
  }

  @NonNull
  public static ActivityWebviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewDetailBinding>inflateInternal(inflater, R.layout.activity_webview_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root comes back detached.
    return ViewDataBinding.<ActivityWebviewDetailBinding>inflateInternal(inflater, R.layout.activity_webview_detail, null, false, component);
  }

  public static ActivityWebviewDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebviewDetailBinding)bind(component, view, R.layout.activity_webview_detail);
  }
}
