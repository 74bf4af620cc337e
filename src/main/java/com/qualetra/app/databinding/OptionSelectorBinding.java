/*
 * Abstract data-binding type for R.layout.activity_option_selector exposing an option
 * RecyclerView, a title TextView and a nested PopupTopAreaBinding. Every inflate and bind overload
 * routes through the ViewDataBinding helpers with that layout id. When no component is passed,
 * DataBindingUtil.getDefaultComponent() is supplied.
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

public abstract class OptionSelectorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextView titleText;

  /**
   * Holds a binding object of type PopupTopAreaBinding rather than a view.
   */
  @NonNull
  public final PopupTopAreaBinding includedBinding;

  /**
   * All three references are stored once: includedBinding is set alongside the two views from
   * whatever the subclass passes in.
   */
  protected OptionSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView optionList, TextView titleText, PopupTopAreaBinding includedBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionList = optionList;
    this.titleText = titleText;
    this.includedBinding = includedBinding;
  }

  @NonNull
  public static OptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OptionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OptionSelectorBinding>inflateInternal(inflater, R.layout.activity_option_selector, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OptionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<OptionSelectorBinding>inflateInternal(inflater, R.layout.activity_option_selector, null, false, component);
  }

  public static OptionSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OptionSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (OptionSelectorBinding)bind(component, view, R.layout.activity_option_selector);
  }
}
