/*
 * Exposes the sortList RecyclerView and the sortContent RelativeLayout of popup_category_sort. The
 * factories either bind a view already inflated from that layout or inflate it anew, passing
 * through bind(Object, View, int) or inflateInternal with R.layout.popup_category_sort. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). Subclasses supply both views
 * through the protected constructor, which calls super before assigning the final fields.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

public abstract class PopupCategorySortBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView sortList;

  @NonNull
  public final RelativeLayout sortContent;

  protected PopupCategorySortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView sortList, RelativeLayout sortContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortList = sortList;
    this.sortContent = sortContent;
  }

  public static PopupCategorySortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupCategorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCategorySortBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Returns this type only if the library's binding for the view extends this class; otherwise
    // the cast throws ClassCastException.
    return (PopupCategorySortBinding)bind(bindingComponent, view, R.layout.popup_category_sort);
  }

  @Deprecated
  @NonNull
  public static PopupCategorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PopupCategorySortBinding)inflateInternal(inflater, R.layout.popup_category_sort, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PopupCategorySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCategorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the caller must add the returned root view itself.
    return (PopupCategorySortBinding)inflateInternal(inflater, R.layout.popup_category_sort, null, false, bindingComponent);
  }
}
