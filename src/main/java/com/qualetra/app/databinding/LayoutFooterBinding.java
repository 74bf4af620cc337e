/*
 * Abstract base for the footer binding. It holds one LinearLayout and twenty TextViews as public
 * final fields, set once by the protected constructor, and offers static inflate and bind entry
 * points for layout_common_footer. Each overload without a component fills in DataBindingUtil's
 * default component and passes it on. The calls end in ViewDataBinding.inflateInternal or bind,
 * whose result is returned as this type. Subclasses supply the views positionally in the
 * constructor's parameter order.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Data binding class for layout_common_footer.
 */
public abstract class LayoutFooterBinding extends ViewDataBinding {
  /**
   * The container from slot 1 of the footer layout; the other fields are TextViews.
   */
  @NonNull
  public final LinearLayout layoutDocs;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAddressTitle;

  @NonNull
  public final TextView txtBizRegNo;

  @NonNull
  public final TextView txtBizRegNoLink;

  @NonNull
  public final TextView txtBizRegNoTitle;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtContactFree;

  @NonNull
  public final TextView txtContactFreeTitle;

  @NonNull
  public final TextView txtContactTitle;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final TextView txtDocLink1;

  @NonNull
  public final TextView txtDocLink2;

  @NonNull
  public final TextView txtDocLink3;

  @NonNull
  public final TextView txtDocLink4;

  @NonNull
  public final TextView txtDocLink5;

  @NonNull
  public final TextView txtHosting;

  @NonNull
  public final TextView txtHostingTitle;

  @NonNull
  public final TextView txtTelBizRegNo;

  @NonNull
  public final TextView txtTelBizRegNoTitle;

  /**
   * Subclasses pass views by position. Since twenty parameters share the TextView type, reordering
   * them compiles without error and silently swaps fields.
   */
  protected LayoutFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutDocs,
      TextView txtAddress,
      TextView txtAddressTitle,
      TextView txtBizRegNo,
      TextView txtBizRegNoLink,
      TextView txtBizRegNoTitle,
      TextView txtCompanyName,
      TextView txtContact,
      TextView txtContactFree,
      TextView txtContactFreeTitle,
      TextView txtContactTitle,
      TextView txtCopyright,
      TextView txtDocLink1,
      TextView txtDocLink2,
      TextView txtDocLink3,
      TextView txtDocLink4,
      TextView txtDocLink5,
      TextView txtHosting,
      TextView txtHostingTitle,
      TextView txtTelBizRegNo,
      TextView txtTelBizRegNoTitle) {
    // _localFieldCount tells the base how many observed fields to track; the footer subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDocs = layoutDocs;
    this.txtAddress = txtAddress;
    this.txtAddressTitle = txtAddressTitle;
    this.txtBizRegNo = txtBizRegNo;
    this.txtBizRegNoLink = txtBizRegNoLink;
    this.txtBizRegNoTitle = txtBizRegNoTitle;
    this.txtCompanyName = txtCompanyName;
    this.txtContact = txtContact;
    this.txtContactFree = txtContactFree;
    this.txtContactFreeTitle = txtContactFreeTitle;
    this.txtContactTitle = txtContactTitle;
    this.txtCopyright = txtCopyright;
    this.txtDocLink1 = txtDocLink1;
    this.txtDocLink2 = txtDocLink2;
    this.txtDocLink3 = txtDocLink3;
    this.txtDocLink4 = txtDocLink4;
    this.txtDocLink5 = txtDocLink5;
    this.txtHosting = txtHosting;
    this.txtHostingTitle = txtHostingTitle;
    this.txtTelBizRegNo = txtTelBizRegNo;
    this.txtTelBizRegNoTitle = txtTelBizRegNoTitle;
  }

  @NonNull
  public static LayoutFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // An explicit component is passed straight through; the parent and attach flag go to inflation
    // as given.
    return ViewDataBinding.<LayoutFooterBinding>inflateInternal(inflater, R.layout.layout_common_footer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the inflated view stays detached.
    return ViewDataBinding.<LayoutFooterBinding>inflateInternal(inflater, R.layout.layout_common_footer, null, false, component);
  }

  public static LayoutFooterBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_common_footer.
    return (LayoutFooterBinding)bind(component, view, R.layout.layout_common_footer);
  }
}
