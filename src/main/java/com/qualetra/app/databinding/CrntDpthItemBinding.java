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

/**
 * Abstract binding for list_item_category_navi_list_item, holding a title and subtitle text, the
 * item container and two dividers.
 */
public abstract class CrntDpthItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Both texts share a type, and so do both dividers. Swapping either pair in a subclass call
   * compiles but binds the wrong view.
   */
  protected CrntDpthItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, LinearLayout itemContainer, View topDivider,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemContainer = itemContainer;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static CrntDpthItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the layout parameters of the XML root are not
    // applied.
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
    // Every inflate overload ends here with the list_item_category_navi_list_item id.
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
    // The cast assumes view is the root of a list_item_category_navi_list_item layout.
    return (CrntDpthItemBinding)bind(component, view, R.layout.list_item_category_navi_list_item);
  }
}
