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

/**
 * Binding for the search hot keyword list item layout.
 */
public abstract class HotKeywordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * The views arrive already resolved. _localFieldCount is passed straight to the superclass
   * without any check here.
   */
  protected HotKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, ImageView icon, TextView titleText, TextView subText,
      TextView countText, TextView priceText, LinearLayout leftLayout, LinearLayout rightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.icon = icon;
    this.titleText = titleText;
    this.subText = subText;
    this.countText = countText;
    this.priceText = priceText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  /**
   * Uses the default binding component. The view must come from list_item_search_hot_keyword, or
   * the cast in the two-argument bind fails.
   */
  public static HotKeywordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotKeywordBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding for list_item_search_hot_keyword must be a HotKeywordBinding; any other result
    // throws ClassCastException here.
    return (HotKeywordBinding)bind(component, view, R.layout.list_item_search_hot_keyword);
  }

  @Deprecated
  @NonNull
  public static HotKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HotKeywordBinding)inflateInternal(inflater, R.layout.list_item_search_hot_keyword, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the item is inflated detached and gets no layout params from a parent.
   */
  @NonNull
  public static HotKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HotKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attach false, the same as the one-argument overload, but with the
    // given component.
    return (HotKeywordBinding)inflateInternal(inflater, R.layout.list_item_search_hot_keyword, null, false, component);
  }
}
