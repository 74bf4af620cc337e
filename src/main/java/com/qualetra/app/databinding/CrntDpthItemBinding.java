/*
 * Typed access to the views of the list_item_category_navi_list_item layout: two text views, a
 * container and two spacer views, held as final references. Every static inflate and bind overload
 * narrows to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. When
 * the caller passes no component, DataBindingUtil's default component is filled in, and the
 * library returns the binding instance it maps to the layout.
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

public abstract class CrntDpthItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView fontReference;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final View startSpace;

  @NonNull
  public final View endSpace;

  /**
   * The library's mapping code calls this with views it has already found in the inflated tree;
   * _localFieldCount is the number of observable fields the binding tracks.
   */
  protected CrntDpthItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryName, TextView fontReference, LinearLayout itemContainer, View startSpace,
      View endSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
    this.fontReference = fontReference;
    this.itemContainer = itemContainer;
    this.startSpace = startSpace;
    this.endSpace = endSpace;
  }

  @NonNull
  public static CrntDpthItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: this reaches the component overload, which passes a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CrntDpthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CrntDpthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated tree, and attachToRoot true also
    // adds the tree to root.
    return ViewDataBinding.<CrntDpthItemBinding>inflateInternal(inflater, R.layout.list_item_category_navi_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CrntDpthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CrntDpthItemBinding>inflateInternal(inflater, R.layout.list_item_category_navi_list_item, null, false, component);
  }

  public static CrntDpthItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CrntDpthItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the library looks up the binding by this same layout id, so the
    // view must come from this layout.
    return (CrntDpthItemBinding)bind(component, view, R.layout.list_item_category_navi_list_item);
  }
}
