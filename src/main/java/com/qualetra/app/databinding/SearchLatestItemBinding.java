/*
 * Declares the data-binding type for the list_item_search_latest layout, exposing an ImageButton
 * deleteButton, a TextView keywordText and the LinearLayout rootLayout. Each short overload fills
 * in DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload. That overload
 * passes the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. Because this
 * class is abstract, the instance returned is a concrete subclass.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class SearchLatestItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView keywordText;

  @NonNull
  public final LinearLayout rootLayout;

  protected SearchLatestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton deleteButton, TextView keywordText, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.keywordText = keywordText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static SearchLatestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchLatestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SearchLatestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchLatestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root. A non-null root supplies layout
    // parameters in either case.
    return ViewDataBinding.<SearchLatestItemBinding>inflateInternal(inflater, R.layout.list_item_search_latest, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchLatestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchLatestItemBinding>inflateInternal(inflater, R.layout.list_item_search_latest, null, false, component);
  }

  @Deprecated
  public static SearchLatestItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is chosen by the layout id, not the view's class, so the cast assumes the view
    // was inflated from list_item_search_latest.
    return (SearchLatestItemBinding)bind(component, view, R.layout.list_item_search_latest);
  }
}
