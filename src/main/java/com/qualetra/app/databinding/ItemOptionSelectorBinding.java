/*
 * Data-binding holder for list_item_option_selector, exposing a name label, the item's
 * LinearLayout and a spacer view. The convenience overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking overloads. Those hand
 * this layout id to ViewDataBinding.inflateInternal or the inherited bind.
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

public abstract class ItemOptionSelectorBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout layoutItem;

  /**
   * Typed as a plain View, so only generic View properties such as visibility or size are
   * available without a cast.
   */
  @NonNull
  public final View viewSpace;

  protected ItemOptionSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, LinearLayout layoutItem, View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.layoutItem = layoutItem;
    this.viewSpace = viewSpace;
  }

  @NonNull
  public static ItemOptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOptionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOptionSelectorBinding>inflateInternal(inflater, R.layout.list_item_option_selector, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemOptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout params cannot be resolved and the view comes
    // back unattached.
    return ViewDataBinding.<ItemOptionSelectorBinding>inflateInternal(inflater, R.layout.list_item_option_selector, null, false, component);
  }

  public static ItemOptionSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptionSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the given view under this layout id; the cast holds only for views
    // inflated from list_item_option_selector.
    return (ItemOptionSelectorBinding)bind(component, view, R.layout.list_item_option_selector);
  }
}
