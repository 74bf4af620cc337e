/*
 * Gives access to the single FooterLayout inside layout_category_footer. The static inflate and
 * bind overloads create or wrap that layout through ViewDataBinding, defaulting to
 * DataBindingUtil's default component. They return the subclass the data binding mapper registers
 * for this layout id. The FooterLayout is exposed as it comes from the layout, and nothing here
 * configures it.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.qualetra.app.widgets.footer.FooterLayout;

import com.qualetra.app.R;

/**
 * Data binding class for layout_category_footer; LayoutCategoryFooterBinding binds its views.
 */
public abstract class FooterBinding extends ViewDataBinding {
  @NonNull
  public final FooterLayout footerView;

  /**
   * footerView is stored once and never reassigned. _localFieldCount goes to the superclass to
   * size its observable-field tracking.
   */
  protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FooterLayout footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflater adds the footer to root during inflation. With false,
    // root only supplies layout params.
    return ViewDataBinding.<FooterBinding>inflateInternal(inflater, R.layout.layout_category_footer, root, attachToRoot, component);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FooterBinding>inflateInternal(inflater, R.layout.layout_category_footer, null, false, component);
  }

  public static FooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FooterBinding)bind(component, view, R.layout.layout_category_footer);
  }
}
