/*
 * Declares an image, a name text and a container LinearLayout of the list_item_search_complete
 * layout for the data binding library, with static factories to inflate or bind it. The class is
 * abstract; the library supplies the concrete binding for the layout id. The overloads without a
 * component argument forward DataBindingUtil's default component to the deprecated overloads,
 * which call inflateInternal or the superclass bind.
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

public abstract class SearchCompleteItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout itemLayout;

  protected SearchCompleteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView nameText, LinearLayout itemLayout) {
    // The superclass receives the component, root and local field count; this constructor only
    // stores the three view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.nameText = nameText;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public static SearchCompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchCompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its XML layout params are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SearchCompleteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchCompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_search_complete, attaching to root only when attachToRoot is true, and
    // returns the binding made for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_search_complete, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchCompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_search_complete, null, false, component);
  }

  @Deprecated
  public static SearchCompleteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind picks the binding registered for list_item_search_complete; the cast
    // assumes that binding extends this class.
    return (SearchCompleteItemBinding)bind(component, view, R.layout.list_item_search_complete);
  }
}
