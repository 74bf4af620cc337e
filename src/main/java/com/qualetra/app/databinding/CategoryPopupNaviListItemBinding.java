/*
 * Declares the data-binding type for the list_item_category_popup_navi_list layout, exposing two
 * TextViews, nameText and countText, and the LinearLayout rootLayout. Each short inflate or bind
 * overload supplies DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload.
 * That overload passes the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * Those calls return a concrete subclass whose constructor fills the three fields.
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

public abstract class CategoryPopupNaviListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout rootLayout;

  protected CategoryPopupNaviListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, TextView countText, LinearLayout rootLayout) {
    // The three views arrive as arguments, so this class does no view lookup itself; each field is
    // final and is set once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.countText = countText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static CategoryPopupNaviListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryPopupNaviListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CategoryPopupNaviListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryPopupNaviListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a null root there is nothing to attach to. A non-null root
    // supplies layout parameters even when attachToRoot is false.
    return ViewDataBinding.<CategoryPopupNaviListItemBinding>inflateInternal(inflater, R.layout.list_item_category_popup_navi_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CategoryPopupNaviListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryPopupNaviListItemBinding>inflateInternal(inflater, R.layout.list_item_category_popup_navi_list, null, false, component);
  }

  @Deprecated
  public static CategoryPopupNaviListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryPopupNaviListItemBinding)bind(component, view, R.layout.list_item_category_popup_navi_list);
  }
}
