/*
 * Abstract data-binding type for R.layout.list_item_category_selectedfilter that exposes two
 * parallel sets of views, named first and second, each made of an ImageView, a LinearLayout and a
 * TextView. The inflate and bind overloads pass that layout id to the ViewDataBinding helpers.
 * When the caller gives no component, they use DataBindingUtil.getDefaultComponent(). Beyond these
 * six fixed references the type keeps no state of its own.
 */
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

public abstract class SmartFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondText;

  /**
   * The parameter order puts both images first, then the first layout and text, then the second
   * layout and text. A subclass must pass views in exactly this order, or references land in the
   * wrong fields.
   */
  protected SmartFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImageView, ImageView secondImageView, LinearLayout firstLayout,
      TextView firstText, LinearLayout secondLayout, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
  }

  @NonNull
  public static SmartFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmartFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartFilterItemBinding>inflateInternal(inflater, R.layout.list_item_category_selectedfilter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SmartFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the caller to place the returned
    // root.
    return ViewDataBinding.<SmartFilterItemBinding>inflateInternal(inflater, R.layout.list_item_category_selectedfilter, null, false, component);
  }

  public static SmartFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding lookup is keyed on list_item_category_selectedfilter before the cast down to
    // this type.
    return (SmartFilterItemBinding)bind(component, view, R.layout.list_item_category_selectedfilter);
  }
}
