/*
 * Declares the four views of the list_item_category_icon layout for the data binding library and
 * offers static factories that inflate or bind that layout. The class is abstract; the library
 * resolves the concrete instance from the layout id. The shorter overloads fill in
 * DataBindingUtil's default component and delegate to the component-taking ones, so all paths meet
 * in inflateInternal or the superclass bind.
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

public abstract class CategoryIconItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final LinearLayout subContainer;

  protected CategoryIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, LinearLayout itemContainer,
      LinearLayout subContainer) {
    // The component, root and local field count go unchanged to ViewDataBinding, which owns the
    // root and any observation state; this class only stores the view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.itemContainer = itemContainer;
    this.subContainer = subContainer;
  }

  @NonNull
  public static CategoryIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was last set with DataBindingUtil.setDefaultComponent,
    // or null if nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CategoryIconItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_category_icon with the given parent and attach flag and returns the
    // binding produced for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_category_icon, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CategoryIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attaching, so the returned root is detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_category_icon, null, false, component);
  }

  @Deprecated
  public static CategoryIconItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind looks up the binding class registered for this layout id, and the cast
    // relies on that lookup resolving to a subclass of this type.
    return (CategoryIconItemBinding)bind(component, view, R.layout.list_item_category_icon);
  }
}
