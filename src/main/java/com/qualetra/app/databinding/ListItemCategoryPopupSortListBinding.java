/*
 * Typed holder for one row of the category sort popup list, exposing its icon, title and row
 * container. Callers create it through the static inflate methods or bind an existing row view.
 * The methods without a component argument add the default binding component and forward to the
 * deprecated overloads. Those overloads pass layout list_item_category_popup_sort_list to
 * ViewDataBinding.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class ListItemCategoryPopupSortListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout sortListArea;

  /**
   * Stores the views as given; a subclass supplies them already found in the row.
   */
  protected ListItemCategoryPopupSortListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView titleText, LinearLayout sortListArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.sortListArea = sortListArea;
  }

  @NonNull
  public static ListItemCategoryPopupSortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemCategoryPopupSortListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemCategoryPopupSortListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCategoryPopupSortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // root gives the row its layout params and, when attachToParent is true, also receives the
    // row.
    return ViewDataBinding.<ListItemCategoryPopupSortListBinding>inflateInternal(inflater, R.layout.list_item_category_popup_sort_list, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ListItemCategoryPopupSortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the row's root.
    return ViewDataBinding.<ListItemCategoryPopupSortListBinding>inflateInternal(inflater, R.layout.list_item_category_popup_sort_list, null, false, component);
  }

  @Deprecated
  public static ListItemCategoryPopupSortListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a row view inflated elsewhere, selecting the binding by this layout id.
    return (ListItemCategoryPopupSortListBinding)bind(component, view, R.layout.list_item_category_popup_sort_list);
  }
}
