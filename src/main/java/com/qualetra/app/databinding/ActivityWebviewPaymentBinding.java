/*
 * Data-binding holder for the activity_webview_payment layout, exposing its single MWebview as
 * webviewPayment. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or the
 * inherited bind with this layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract and its constructor protected, so
 * instances come from the data-binding runtime.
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

public abstract class ActivityWebviewPaymentBinding extends ViewDataBinding {
  @NonNull
  public final MWebview webviewPayment;

  protected ActivityWebviewPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MWebview webviewPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webviewPayment = webviewPayment;
  }

  @NonNull
  public static ActivityWebviewPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout root is returned unattached.
    return ViewDataBinding.<ActivityWebviewPaymentBinding>inflateInternal(inflater, R.layout.activity_webview_payment, null, false, component);
  }

  @NonNull
  public static ActivityWebviewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebviewPaymentBinding>inflateInternal(inflater, R.layout.activity_webview_payment, root, attachToRoot, component);
  }

  public static ActivityWebviewPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for this layout id; the cast assumes the view was
    // inflated from activity_webview_payment.
    return (ActivityWebviewPaymentBinding)bind(component, view, R.layout.activity_webview_payment);
  }
}
