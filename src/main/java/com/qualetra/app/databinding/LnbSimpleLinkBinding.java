/*
 * Exposes a name TextView and its RelativeLayout container from list_item_lnb_new_menu as an
 * abstract ViewDataBinding. Each static call here passes that layout id to inflateInternal or
 * bind, even though the class name differs from it. Overloads without a component forward
 * DataBindingUtil's default component to the deprecated ones that take one.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class LnbSimpleLinkBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout linkLayout;

  /**
   * Only stores the two views after ViewDataBinding sets up the root, component and local field
   * count.
   */
  protected LnbSimpleLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, RelativeLayout linkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.linkLayout = linkLayout;
  }

  @NonNull
  public static LnbSimpleLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LnbSimpleLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LnbSimpleLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding registered for list_item_lnb_new_menu, typed by the explicit type
    // argument instead of a cast.
    return ViewDataBinding.<LnbSimpleLinkBinding>inflateInternal(inflater, R.layout.list_item_lnb_new_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LnbSimpleLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LnbSimpleLinkBinding>inflateInternal(inflater, R.layout.list_item_lnb_new_menu, null, false, component);
  }

  public static LnbSimpleLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LnbSimpleLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of list_item_lnb_new_menu for the cast to succeed.
    return (LnbSimpleLinkBinding)bind(component, view, R.layout.list_item_lnb_new_menu);
  }
}
