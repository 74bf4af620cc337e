/*
 * Declares typed fields for a layout with a logo area, a my-brand section with its list and
 * empty-state views, a close button, and a TabLayout beside a CustomViewPager. The protected
 * constructor takes the eleven views in one fixed order and stores each in a final field; a
 * concrete subclass supplies them. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.layout_common_lnb, and bind wraps an already
 * inflated view. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.qualetra.app.widgets.CustomViewPager;

import com.qualetra.app.R;

/**
 * Data binding class for layout_common_lnb; LayoutCommonLnbBinding binds its views.
 */
public abstract class LnbLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLnbLogo;

  @NonNull
  public final ImageView imgLnbMyBrand;

  @NonNull
  public final RecyclerView recyclerMyBrand;

  @NonNull
  public final ImageButton mainIbLnbClose;

  @NonNull
  public final TextView txtLnbMyBrand;

  @NonNull
  public final TextView txtNoMyBrand;

  @NonNull
  public final RelativeLayout viewLnbLogoLayout;

  @NonNull
  public final LinearLayout layoutNoMyBrand;

  @NonNull
  public final RelativeLayout layoutMyBrand;

  @NonNull
  public final TabLayout tabLnb;

  @NonNull
  public final CustomViewPager pagerLnb;

  /**
   * Parameter order is the contract with the subclass. Several parameters share a type: two
   * ImageViews, two TextViews and two RelativeLayouts. A swapped pair of the same type compiles
   * and runs but puts each view in the other's field.
   */
  protected LnbLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLnbLogo,
      ImageView imgLnbMyBrand,
      RecyclerView recyclerMyBrand,
      ImageButton mainIbLnbClose,
      TextView txtLnbMyBrand,
      TextView txtNoMyBrand,
      RelativeLayout viewLnbLogoLayout,
      LinearLayout layoutNoMyBrand,
      RelativeLayout layoutMyBrand,
      TabLayout tabLnb,
      CustomViewPager pagerLnb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLnbLogo = imgLnbLogo;
    this.imgLnbMyBrand = imgLnbMyBrand;
    this.recyclerMyBrand = recyclerMyBrand;
    this.mainIbLnbClose = mainIbLnbClose;
    this.txtLnbMyBrand = txtLnbMyBrand;
    this.txtNoMyBrand = txtNoMyBrand;
    this.viewLnbLogoLayout = viewLnbLogoLayout;
    this.layoutNoMyBrand = layoutNoMyBrand;
    this.layoutMyBrand = layoutMyBrand;
    this.tabLnb = tabLnb;
    this.pagerLnb = pagerLnb;
  }

  @NonNull
  public static LnbLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LnbLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LnbLayoutBinding>inflateInternal(inflater, R.layout.layout_common_lnb, root, attachToRoot, component);
  }

  @NonNull
  public static LnbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LnbLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Shortcut behind inflate(inflater): parent null and attachToRoot false.
    return ViewDataBinding.<LnbLayoutBinding>inflateInternal(inflater, R.layout.layout_common_lnb, null, false, component);
  }

  public static LnbLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LnbLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from layout_common_lnb; bind looks up or
    // creates the binding for that layout id.
    return (LnbLayoutBinding)bind(component, view, R.layout.layout_common_lnb);
  }
}
