/*
 * Data-binding holder for list_item_lnb_ai_list_item, exposing the linkName text and its
 * linkContainer row. The three-argument and one-argument inflate calls, and the one-argument bind,
 * fill in DataBindingUtil.getDefaultComponent(). They then delegate to the component-taking
 * overloads, which call ViewDataBinding.inflateInternal or the inherited bind with this layout id.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class ItemLnbLinkBinding extends ViewDataBinding {
  @NonNull
  public final TextView linkName;

  @NonNull
  public final LinearLayout linkContainer;

  protected ItemLnbLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView linkName, LinearLayout linkContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkName = linkName;
    this.linkContainer = linkContainer;
  }

  @NonNull
  public static ItemLnbLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the layout params resolve against that parent
    // while leaving the actual attachment to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLnbLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLnbLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLnbLinkBinding>inflateInternal(inflater, R.layout.list_item_lnb_ai_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLnbLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLnbLinkBinding>inflateInternal(inflater, R.layout.list_item_lnb_ai_list_item, null, false, component);
  }

  public static ItemLnbLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLnbLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_lnb_ai_list_item; the layout id is
    // passed so the runtime can match the binding to that layout.
    return (ItemLnbLinkBinding)bind(component, view, R.layout.list_item_lnb_ai_list_item);
  }
}
