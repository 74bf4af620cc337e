/*
 * Declares the typed fields for a fragment layout holding a RecyclerView and a RelativeLayout,
 * plus the static entry points that create them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_lnb_layout, and bind attaches to a view
 * already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views through the
 * protected constructor.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

/**
 * Data binding class for fragment_lnb_layout; FragmentLnbLayoutBinding binds its views.
 */
public abstract class LnbFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout lnbRootLayout;

  protected LnbFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      RelativeLayout lnbRootLayout) {
    // _localFieldCount is the number of observable fields the subclass tracks, passed straight to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.lnbRootLayout = lnbRootLayout;
  }

  @NonNull
  public static LnbFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LnbFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LnbFragmentBinding>inflateInternal(inflater, R.layout.fragment_lnb_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LnbFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LnbFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the layout is inflated detached, the same as calling the four-argument form
    // with null and false.
    return ViewDataBinding.<LnbFragmentBinding>inflateInternal(inflater, R.layout.fragment_lnb_layout, null, false, component);
  }

  public static LnbFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LnbFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the framework holds or creates for this view and layout id, cast to this
    // type.
    return (LnbFragmentBinding)bind(component, view, R.layout.fragment_lnb_layout);
  }
}
