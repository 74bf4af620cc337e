/*
 * Abstract data-binding type for R.layout.layout_category_filter_list holding seven views: a
 * filter area, a divider, a selected-filter RecyclerView, a spread image button and three
 * LinearLayouts for fold, fold area and reset. Callers reach it through the inflate and bind
 * overloads, which pass that layout id to the ViewDataBinding helpers. When no component is given,
 * those overloads fill in DataBindingUtil.getDefaultComponent(). LayoutCategoryFilterListBinding
 * extends this type and supplies the views from its mapped array.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

public abstract class FilterFlexBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout filterArea;

  @NonNull
  public final View filterDivider;

  @NonNull
  public final LinearLayout filterFoldBtn;

  @NonNull
  public final LinearLayout filterFoldbtnArea;

  @NonNull
  public final LinearLayout filterResetBtn;

  @NonNull
  public final ImageView filterSpreadBtn;

  @NonNull
  public final RecyclerView rvListSelFilter;

  /**
   * Subclasses must pass the views in this parameter order. LayoutCategoryFilterListBinding casts
   * bindings[1], [4], [7], [5], [6], [3], [2] into these slots, so changing the order here means
   * changing those casts too.
   */
  protected FilterFlexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout filterArea, View filterDivider, LinearLayout filterFoldBtn,
      LinearLayout filterFoldbtnArea, LinearLayout filterResetBtn, ImageView filterSpreadBtn,
      RecyclerView rvListSelFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterArea = filterArea;
    this.filterDivider = filterDivider;
    this.filterFoldBtn = filterFoldBtn;
    this.filterFoldbtnArea = filterFoldbtnArea;
    this.filterResetBtn = filterResetBtn;
    this.filterSpreadBtn = filterSpreadBtn;
    this.rvListSelFilter = rvListSelFilter;
  }

  @NonNull
  public static FilterFlexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterFlexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterFlexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterFlexBinding>inflateInternal(inflater, R.layout.layout_category_filter_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FilterFlexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false, so the new tree
    // is never attached.
    return ViewDataBinding.<FilterFlexBinding>inflateInternal(inflater, R.layout.layout_category_filter_list, null, false, component);
  }

  public static FilterFlexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterFlexBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on layout_category_filter_list, and its result is cast down to this
    // type.
    return (FilterFlexBinding)bind(component, view, R.layout.layout_category_filter_list);
  }
}
