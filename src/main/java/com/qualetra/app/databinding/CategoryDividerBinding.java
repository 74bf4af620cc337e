/*
 * Declares the data-binding type for the layout_category_divider layout, whose only exposed view
 * is a Space held in divider. The three short overloads pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads. Those hand the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Because this class is abstract, the instance returned is a concrete
 * subclass that fills divider through the protected constructor.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class CategoryDividerBinding extends ViewDataBinding {
  @NonNull
  public final Space divider;

  protected CategoryDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

  @NonNull
  public static CategoryDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CategoryDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root. When
    // attachToRoot is false, a non-null root still supplies the layout parameters.
    return ViewDataBinding.<CategoryDividerBinding>inflateInternal(inflater, R.layout.layout_category_divider, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CategoryDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root gets no layout parameters from a container until the caller
    // adds it to one.
    return ViewDataBinding.<CategoryDividerBinding>inflateInternal(inflater, R.layout.layout_category_divider, null, false, component);
  }

  @Deprecated
  public static CategoryDividerBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryDividerBinding)bind(component, view, R.layout.layout_category_divider);
  }
}
