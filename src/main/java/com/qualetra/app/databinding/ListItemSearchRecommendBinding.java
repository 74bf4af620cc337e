/*
 * Typed holder for a search recommendation row, exposing its title text and the container around
 * it. Callers inflate list_item_search_recommend or bind an existing row through the static
 * methods. The ones without a component argument use the default binding component and forward to
 * the deprecated overloads, which call ViewDataBinding with this layout id.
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

public abstract class ListItemSearchRecommendBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout recommendArea;

  /**
   * Stores both views unchanged; a subclass passes them after finding them in the row.
   */
  protected ListItemSearchRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, LinearLayout recommendArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.recommendArea = recommendArea;
  }

  @NonNull
  public static ListItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemSearchRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // root supplies layout params and, when attachToParent is true, receives the inflated row, as
    // with LayoutInflater.
    return ViewDataBinding.<ListItemSearchRecommendBinding>inflateInternal(inflater, R.layout.list_item_search_recommend, root, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ListItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the row is inflated detached and the layout_ attributes on its root are
    // not applied.
    return ViewDataBinding.<ListItemSearchRecommendBinding>inflateInternal(inflater, R.layout.list_item_search_recommend, null, false, component);
  }

  @Deprecated
  public static ListItemSearchRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated row by this layout id.
    return (ListItemSearchRecommendBinding)bind(component, view, R.layout.list_item_search_recommend);
  }
}
