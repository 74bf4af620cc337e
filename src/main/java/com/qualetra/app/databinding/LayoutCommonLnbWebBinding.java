/*
 * Abstract data binding base for the layout_common_lnb_web layout, exposing a progress bar and an
 * MWebview. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's ID,
 * and every bind overload ends in ViewDataBinding.bind with the same ID. The data binding runtime
 * therefore chooses and builds the concrete subclass. The non-deprecated overloads only add
 * DataBindingUtil's default component.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;
import com.qualetra.app.webview.util.MWebview;

public abstract class LayoutCommonLnbWebBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MWebview webView;

  /**
   * Called by the concrete subclass with the views it found. _localFieldCount is forwarded
   * unchanged to ViewDataBinding.
   */
  protected LayoutCommonLnbWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, MWebview webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static LayoutCommonLnbWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommonLnbWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and false for attaching, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonLnbWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<LayoutCommonLnbWebBinding>inflateInternal(inflater, R.layout.layout_common_lnb_web, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutCommonLnbWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root supplies LayoutParams, and attachToRoot decides whether the inflated view is added to
    // it.
    return ViewDataBinding.<LayoutCommonLnbWebBinding>inflateInternal(inflater, R.layout.layout_common_lnb_web, root, attachToRoot, _bindingComponent);
  }

  public static LayoutCommonLnbWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonLnbWebBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The layout ID tells ViewDataBinding's static bind which generated class to construct for
    // view. The result is then cast to this base type.
    return (LayoutCommonLnbWebBinding)bind(_bindingComponent, view, R.layout.layout_common_lnb_web);
  }
}
