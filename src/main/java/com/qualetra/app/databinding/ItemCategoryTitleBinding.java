/*
 * Abstract typed access to the single TextView of layout_category_recommend_label, exposed as
 * titleText, for data-binding use. The inflate overloads all end in inflateInternal with that
 * layout id, and the bind overloads cast the base-class result.
 * LayoutCategoryRecommendLabelBinding is the subclass in this document that fills titleText from
 * the view with id recommend_label. Overloads without a component argument use DataBindingUtil's
 * default component.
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

public abstract class ItemCategoryTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  protected ItemCategoryTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public static ItemCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the result is detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is layout_category_recommend_label, not one matching this class's name, so
    // inflating and binding both depend on that layout's views.
    return ViewDataBinding.<ItemCategoryTitleBinding>inflateInternal(inflater, R.layout.layout_category_recommend_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryTitleBinding>inflateInternal(inflater, R.layout.layout_category_recommend_label, null, false, component);
  }

  public static ItemCategoryTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCategoryTitleBinding)bind(component, view, R.layout.layout_category_recommend_label);
  }
}
