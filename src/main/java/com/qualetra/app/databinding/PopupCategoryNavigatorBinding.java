/*
 * Declares the typed fields for the category navigator popup: a RecyclerView list, a divider View
 * and a title TextView, filled once by the concrete subclass through the protected constructor.
 * The static factories all lead to ViewDataBinding.inflateInternal or bind with
 * R.layout.popup_category_navigator. The short forms look up DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated forms that take a component explicitly.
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
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

/**
 * Data binding for popup_category_navigator. It holds the navigator list, a divider and a title.
 */
public abstract class PopupCategoryNavigatorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView navigatorList;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  /**
   * navigatorList and dividerView are both accepted as View types by position. Passing them in
   * another order fails only at the cast in the subclass.
   */
  protected PopupCategoryNavigatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView navigatorList, View dividerView, TextView titleText) {
    // Passes _localFieldCount on unchanged; PopupCategoryNavigatorBindingImpl supplies 0, as it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.navigatorList = navigatorList;
    this.dividerView = dividerView;
    this.titleText = titleText;
  }

  @NonNull
  public static PopupCategoryNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupCategoryNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupCategoryNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false, the layout gets no parent layout params.
    return ViewDataBinding.<PopupCategoryNavigatorBinding>inflateInternal(inflater, R.layout.popup_category_navigator, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupCategoryNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding, typed here through the
    // explicit type argument.
    return ViewDataBinding.<PopupCategoryNavigatorBinding>inflateInternal(inflater, R.layout.popup_category_navigator, null, false, component);
  }

  public static PopupCategoryNavigatorBinding bind(@NonNull View view) {
    // Looks up the default component once and hands the view to the deprecated overload, which
    // does the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCategoryNavigatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's tag belongs to another layout's binding.
    return (PopupCategoryNavigatorBinding)bind(component, view, R.layout.popup_category_navigator);
  }
}
