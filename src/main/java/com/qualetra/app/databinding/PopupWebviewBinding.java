/*
 * Gives typed access to the activity_popup_webview layout through two fields: header, of type
 * PopupTopAreaBinding, and webView, an MWebview. Every factory overload binds or inflates using
 * R.layout.activity_popup_webview and casts the library's result to this type. The overloads
 * without a component substitute DataBindingUtil.getDefaultComponent().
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

public abstract class PopupWebviewBinding extends ViewDataBinding {
  /**
   * Holds an object of type PopupTopAreaBinding rather than a View subclass.
   */
  @NonNull
  public final PopupTopAreaBinding header;

  @NonNull
  public final MWebview webView;

  protected PopupWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PopupTopAreaBinding header, MWebview webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.webView = webView;
  }

  public static PopupWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated overload, which calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWebviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (PopupWebviewBinding)bind(bindingComponent, view, R.layout.activity_popup_webview);
  }

  @Deprecated
  @NonNull
  public static PopupWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal attaches the inflated view to root only when attachToRoot is true.
    return (PopupWebviewBinding)inflateInternal(inflater, R.layout.activity_popup_webview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopupWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses no parent, so the new view stays detached.
    return (PopupWebviewBinding)inflateInternal(inflater, R.layout.activity_popup_webview, null, false, bindingComponent);
  }
}
