/*
 * Gives typed access to the parts of layout_option_selector on top of ViewDataBinding: the option
 * list, the title, the content and footer containers, a dimming view and an included popup-top
 * binding. The class is abstract, and the static inflate and bind calls return the concrete
 * binding the data-binding mapper registers for that layout. Calls without a component forward
 * DataBindingUtil's default component to the deprecated overloads that take one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

public abstract class LayoutOptionSelectorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final View viewDimming;

  /**
   * A nested binding for an included layout rather than a View, so the views of that part are
   * reached through it.
   */
  @NonNull
  public final PopupTopAreaBinding layoutPopupTop;

  @NonNull
  public final LinearLayout llFooter;

  /**
   * ViewDataBinding receives the root, component and local field count; the other arguments are
   * stored unchanged in the final fields.
   */
  protected LayoutOptionSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvOptions, TextView tvTitle, LinearLayout layoutContent, View viewDimming,
      PopupTopAreaBinding layoutPopupTop, LinearLayout llFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOptions = rvOptions;
    this.tvTitle = tvTitle;
    this.layoutContent = layoutContent;
    this.viewDimming = viewDimming;
    this.layoutPopupTop = layoutPopupTop;
    this.llFooter = llFooter;
  }

  @NonNull
  public static LayoutOptionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutOptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attach flag is passed through to inflation, so with attachToRoot true the inflated root
    // joins root immediately.
    return ViewDataBinding.<LayoutOptionSelectorBinding>inflateInternal(inflater, R.layout.layout_option_selector, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutOptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOptionSelectorBinding>inflateInternal(inflater, R.layout.layout_option_selector, null, false, component);
  }

  public static LayoutOptionSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOptionSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves by layout_option_selector, so the cast requires a view inflated from that
    // layout.
    return (LayoutOptionSelectorBinding)bind(component, view, R.layout.layout_option_selector);
  }
}
