/*
 * Abstract typed access to list_item_lnb_ai_list for data binding: a RecyclerView named linkList
 * and a TextView named title. Every inflate overload funnels into inflateInternal with that layout
 * id, and every bind overload casts what the base class returns, so the concrete instance comes
 * from a subclass the runtime picks. Overloads lacking a component argument fill in
 * DataBindingUtil's default component.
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

public abstract class ItemLnbListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView linkList;

  @NonNull
  public final TextView title;

  /**
   * Subclasses must pass the RecyclerView first and the TextView second.
   */
  protected ItemLnbListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView linkList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkList = linkList;
    this.title = title;
  }

  @NonNull
  public static ItemLnbListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLnbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLnbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id list_item_lnb_ai_list differs from the class name, so renaming either side
    // must keep this id in step in every overload.
    return ViewDataBinding.<ItemLnbListBinding>inflateInternal(inflater, R.layout.list_item_lnb_ai_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLnbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached.
    return ViewDataBinding.<ItemLnbListBinding>inflateInternal(inflater, R.layout.list_item_lnb_ai_list, null, false, component);
  }

  public static ItemLnbListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLnbListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLnbListBinding)bind(component, view, R.layout.list_item_lnb_ai_list);
  }
}
