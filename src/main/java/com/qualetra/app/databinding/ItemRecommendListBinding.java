/*
 * Declares the base binding for the layout_category_recommend_list layout, exposing its
 * RecyclerView. The static inflate and bind methods hand that layout id to ViewDataBinding, which
 * builds the concrete binding, and cast the result to this type. Overloads without a component
 * argument fill it from DataBindingUtil.getDefaultComponent.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

public abstract class ItemRecommendListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses pass in the RecyclerView they found; _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  protected ItemRecommendListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root is detached.
    return ViewDataBinding.<ItemRecommendListBinding>inflateInternal(inflater, R.layout.layout_category_recommend_list, null, false, component);
  }

  @NonNull
  public static ItemRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendListBinding>inflateInternal(inflater, R.layout.layout_category_recommend_list, root, attachToRoot, component);
  }

  public static ItemRecommendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from layout_category_recommend_list; the layout id passed
    // here tells ViewDataBinding which binding to build.
    return (ItemRecommendListBinding)bind(component, view, R.layout.layout_category_recommend_list);
  }
}
