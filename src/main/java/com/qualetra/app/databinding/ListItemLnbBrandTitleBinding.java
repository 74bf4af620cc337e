/*
 * Typed access to the brand title row of the lnb list, which holds a single title text view.
 * Creation goes through the static methods. The ones without a component argument fill in the
 * default binding component and call the deprecated ones, which pass layout
 * list_item_lnb_brand_title to ViewDataBinding.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class ListItemLnbBrandTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * Stores the title view as given and passes _localFieldCount to the superclass unchanged.
   */
  protected ListItemLnbBrandTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public static ListItemLnbBrandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemLnbBrandTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemLnbBrandTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemLnbBrandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // root supplies layout params and, when attachToParent is true, receives the inflated row.
    return ViewDataBinding.<ListItemLnbBrandTitleBinding>inflateInternal(inflater, R.layout.list_item_lnb_brand_title, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ListItemLnbBrandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the row's root.
    return ViewDataBinding.<ListItemLnbBrandTitleBinding>inflateInternal(inflater, R.layout.list_item_lnb_brand_title, null, false, component);
  }

  @Deprecated
  public static ListItemLnbBrandTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a row view that already exists, selecting the binding by this layout id.
    return (ListItemLnbBrandTitleBinding)bind(component, view, R.layout.list_item_lnb_brand_title);
  }
}
