/*
 * Binds the list_item_lnb_link_menu layout to a title text view, a divider and a RelativeLayout
 * item container. Static inflate and bind overloads are the only way to get an instance. Those
 * without a component use DataBindingUtil.getDefaultComponent(), and the rest pass the layout id
 * to ViewDataBinding so the library can build the matching subclass of this abstract type.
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

/**
 * Abstract, so callers never construct it directly; only the library's mapping for this layout id
 * produces instances.
 */
public abstract class ListItemLnbLinkMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout itemContainer;

  protected ListItemLnbLinkMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView titleText, View divider, RelativeLayout itemContainer) {
    // The super call hands the component, the root and the local field count to ViewDataBinding
    // before the three view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.itemContainer = itemContainer;
  }

  @NonNull
  public static ListItemLnbLinkMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the application-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLnbLinkMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Must use the same layout id as bind, or the two entry points could return different binding
    // types.
    return ViewDataBinding.<ListItemLnbLinkMenuBinding>inflateInternal(inflater, R.layout.list_item_lnb_link_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemLnbLinkMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLnbLinkMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: there is no parent and nothing is attached.
    return ViewDataBinding.<ListItemLnbLinkMenuBinding>inflateInternal(inflater, R.layout.list_item_lnb_link_menu, null, false, component);
  }

  public static ListItemLnbLinkMenuBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemLnbLinkMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from list_item_lnb_link_menu.
    return (ListItemLnbLinkMenuBinding)bind(component, view, R.layout.list_item_lnb_link_menu);
  }
}
