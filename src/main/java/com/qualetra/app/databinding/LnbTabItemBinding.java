/*
 * Abstract typed access to list_item_lnb_tab for data binding: a TextView txtLnbTabItem and a
 * RelativeLayout tabLayout. All inflate overloads reach inflateInternal with that layout id, and
 * the bind overloads cast what the base class returns, so a subclass chosen by the runtime
 * supplies the instance. Overloads without a component use DataBindingUtil's default component.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class LnbTabItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final TextView txtLnbTabItem;

  /**
   * The constructor takes the TextView before the RelativeLayout, the reverse of the field
   * declarations, so subclasses must follow this parameter order.
   */
  protected LnbTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtLnbTabItem, RelativeLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtLnbTabItem = txtLnbTabItem;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static LnbTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LnbTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LnbTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the component-only one share this layout id, so changing it means changing
    // it in each inflate overload and in bind.
    return ViewDataBinding.<LnbTabItemBinding>inflateInternal(inflater, R.layout.list_item_lnb_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LnbTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LnbTabItemBinding>inflateInternal(inflater, R.layout.list_item_lnb_tab, null, false, component);
  }

  public static LnbTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LnbTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LnbTabItemBinding)bind(component, view, R.layout.list_item_lnb_tab);
  }
}
