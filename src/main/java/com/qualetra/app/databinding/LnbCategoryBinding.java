/*
 * Abstract data-binding type for R.layout.list_item_lnb_category_view that exposes an expand icon,
 * three category text views for top, main and sub levels, a LinearLayout and a RelativeLayout. The
 * inflate and bind overloads all hand that layout id to the ViewDataBinding helpers. Those without
 * a component argument use DataBindingUtil.getDefaultComponent(). The constructor only stores the
 * view references, which stay fixed for the life of the binding.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class LnbCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView topCategoryText;

  @NonNull
  public final TextView mainCategoryText;

  @NonNull
  public final TextView subCategoryText;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final RelativeLayout dividerView;

  /**
   * Views arrive from the subclass in a fixed order: icon, three texts, layout, divider. The final
   * fields are assigned once, here.
   */
  protected LnbCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView expandIcon, TextView topCategoryText, TextView mainCategoryText, TextView subCategoryText,
      LinearLayout categoryLayout, RelativeLayout dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandIcon = expandIcon;
    this.topCategoryText = topCategoryText;
    this.mainCategoryText = mainCategoryText;
    this.subCategoryText = subCategoryText;
    this.categoryLayout = categoryLayout;
    this.dividerView = dividerView;
  }

  @NonNull
  public static LnbCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LnbCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LnbCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_lnb_category_view under root, attaching only when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<LnbCategoryBinding>inflateInternal(inflater, R.layout.list_item_lnb_category_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LnbCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LnbCategoryBinding>inflateInternal(inflater, R.layout.list_item_lnb_category_view, null, false, component);
  }

  public static LnbCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LnbCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view under this layout id and casts it to this
    // type.
    return (LnbCategoryBinding)bind(component, view, R.layout.list_item_lnb_category_view);
  }
}
