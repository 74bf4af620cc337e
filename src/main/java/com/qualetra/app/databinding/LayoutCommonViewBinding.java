/*
 * Exposes the option selector, popup close, search and container views of layout_common_view as
 * final fields of an abstract data binding. The component-free inflate and bind calls supply
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take a component. Those
 * overloads hand the layout id to the ViewDataBinding helpers, which return the subclass the
 * library associates with that id.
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

import com.qualetra.app.R;
import com.qualetra.app.widgets.PopupCloseLayout;
import com.qualetra.app.widgets.search.SearchLayout;
import com.qualetra.app.widgets.selector.OptionSelectorLayout;

/**
 * Abstract: it is only reachable through inflate or bind, never constructed directly by callers.
 */
public abstract class LayoutCommonViewBinding extends ViewDataBinding {
  @NonNull
  public final OptionSelectorLayout optionSelector;

  @NonNull
  public final PopupCloseLayout popupClose;

  @NonNull
  public final SearchLayout search;

  @NonNull
  public final RelativeLayout container;

  protected LayoutCommonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    OptionSelectorLayout optionSelector, PopupCloseLayout popupClose,
                                    SearchLayout search, RelativeLayout container) {
    // Sets up the base class with the component, the root and the count of observed local fields
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.optionSelector = optionSelector;
    this.popupClose = popupClose;
    this.search = search;
    this.container = container;
  }

  @NonNull
  public static LayoutCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so a component set via
    // DataBindingUtil.setDefaultComponent reaches this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as bind, so inflating and binding produce the same subclass.
    return ViewDataBinding.<LayoutCommonViewBinding>inflateInternal(inflater, R.layout.layout_common_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and not attached anywhere.
    return ViewDataBinding.<LayoutCommonViewBinding>inflateInternal(inflater, R.layout.layout_common_view, null, false, component);
  }

  public static LayoutCommonViewBinding bind(@NonNull View view) {
    // Works on a view that is already inflated rather than creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_common_view; the library's result is typed only
    // as ViewDataBinding.
    return (LayoutCommonViewBinding)bind(component, view, R.layout.layout_common_view);
  }
}
