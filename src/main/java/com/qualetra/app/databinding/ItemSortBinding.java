/*
 * Abstract data binding for layout_category_sort_item that holds an ImageView as icon and a
 * TextView as titleText. Its static methods create a new view or attach to an existing one. They
 * all reach ViewDataBinding with the layout_category_sort_item id, and the forms without a
 * component argument use the DataBindingUtil default component.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Data binding class for layout_category_sort_item.
 */
public abstract class ItemSortBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  /**
   * The icon and title views arrive already resolved from the subclass. The field count passed to
   * the base class sets how many observable fields it watches.
   */
  protected ItemSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing the default component keeps this overload equivalent to the deprecated one below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSortBinding>inflateInternal(inflater, R.layout.layout_category_sort_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns an unattached view, and the caller then attaches
    // getRoot() itself.
    return ViewDataBinding.<ItemSortBinding>inflateInternal(inflater, R.layout.layout_category_sort_item, null, false, component);
  }

  public static ItemSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSortBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks the binding up by layout id. The cast assumes the view came from
    // layout_category_sort_item.
    return (ItemSortBinding)bind(component, view, R.layout.layout_category_sort_item);
  }
}
