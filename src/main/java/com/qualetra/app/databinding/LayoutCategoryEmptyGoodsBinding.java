/*
 * Provides entry points for inflating or binding the empty category goods layout through the data
 * binding library. The non-deprecated methods fill in the default binding component and forward to
 * the deprecated overloads. Those overloads hand the layout id to ViewDataBinding, which creates
 * the binding. The class declares no view fields, so callers reach only the root through it.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class LayoutCategoryEmptyGoodsBinding extends ViewDataBinding {
  protected LayoutCategoryEmptyGoodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutCategoryEmptyGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCategoryEmptyGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCategoryEmptyGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCategoryEmptyGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // root and attachToParent keep their LayoutInflater meaning: root provides layout params and,
    // when attachToParent is true, also receives the inflated view.
    return ViewDataBinding.<LayoutCategoryEmptyGoodsBinding>inflateInternal(inflater, R.layout.layout_category_empty_goods, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCategoryEmptyGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to resolve layout params against.
    return ViewDataBinding.<LayoutCategoryEmptyGoodsBinding>inflateInternal(inflater, R.layout.layout_category_empty_goods, null, false, component);
  }

  @Deprecated
  public static LayoutCategoryEmptyGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated, selecting the binding by this layout id.
    return (LayoutCategoryEmptyGoodsBinding)bind(component, view, R.layout.layout_category_empty_goods);
  }
}
