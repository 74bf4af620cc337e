/*
 * Holds typed references to the views of the activity_brand_main layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order, then either returns a fully
 * populated binding or throws naming the first id it failed to find. The instance does not change
 * after construction, and every field points into the same view tree that getRoot returns.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qualetra.app.R;
import com.qualetra.app.webview.util.MWebview;
import com.qualetra.app.widgets.fnb.FnbLayout;
import com.qualetra.app.widgets.gnb.BannerLayout;
import com.qualetra.app.widgets.gnb.GnbLayout;
import com.qualetra.app.widgets.lnb.LnbLayout;
import com.qualetra.app.widgets.lnbweb.LnbWebLayout;

public final class ActivityBrandMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerLayout bannerLayout;

  /**
   * Same object as the private root: bind assigns it by casting the root rather than looking it
   * up, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final GnbLayout gnbLayout;

  /**
   * Looked up under the id viewGnbTabLayout.
   */
  @NonNull
  public final TabLayout gnbTabLayout;

  @NonNull
  public final FnbLayout fnbLayout;

  @NonNull
  public final LnbLayout lnbLayout;

  @NonNull
  public final LnbWebLayout lnbWebLayout;

  /**
   * Found under the id flPageContent, so the field name and the layout id differ.
   */
  @NonNull
  public final FrameLayout pageContent;

  @NonNull
  public final MWebview webview;

  private ActivityBrandMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerLayout bannerLayout,
      @NonNull RelativeLayout contentRoot, @NonNull GnbLayout gnbLayout,
      @NonNull TabLayout gnbTabLayout, @NonNull FnbLayout fnbLayout, @NonNull LnbLayout lnbLayout,
      @NonNull LnbWebLayout lnbWebLayout, @NonNull FrameLayout pageContent,
      @NonNull MWebview webview) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerLayout = bannerLayout;
    this.contentRoot = contentRoot;
    this.gnbLayout = gnbLayout;
    this.gnbTabLayout = gnbTabLayout;
    this.fnbLayout = fnbLayout;
    this.lnbLayout = lnbLayout;
    this.lnbWebLayout = lnbWebLayout;
    this.pageContent = pageContent;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent gives a detached root with default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means the inflated root, not the parent,
    // is what gets bound; a given parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.activity_brand_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error reports the
      // earliest one here, with appBarLayout checked first.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      BannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.flPageContent;
      FrameLayout pageContent = ViewBindings.findChildViewById(rootView, id);
      if (pageContent == null) {
        break missingId;
      }

      id = R.id.fnbLayout;
      FnbLayout fnbLayout = ViewBindings.findChildViewById(rootView, id);
      if (fnbLayout == null) {
        break missingId;
      }

      id = R.id.gnb_layout;
      GnbLayout gnbLayout = ViewBindings.findChildViewById(rootView, id);
      if (gnbLayout == null) {
        break missingId;
      }

      id = R.id.lnbLayout;
      LnbLayout lnbLayout = ViewBindings.findChildViewById(rootView, id);
      if (lnbLayout == null) {
        break missingId;
      }

      id = R.id.lnbWebLayout;
      LnbWebLayout lnbWebLayout = ViewBindings.findChildViewById(rootView, id);
      if (lnbWebLayout == null) {
        break missingId;
      }

      // The root itself serves as the content root, so no lookup or null check is needed; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.viewGnbTabLayout;
      TabLayout gnbTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (gnbTabLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      MWebview webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityBrandMainBinding((RelativeLayout) rootView, appBarLayout, bannerLayout,
          contentRoot, gnbLayout, gnbTabLayout, fnbLayout, lnbLayout, lnbWebLayout, pageContent,
          webview);
    }
    // Reached only through a break, so id holds the last id tried. For example, if lnbLayout is
    // absent, no later views are checked and the message ends with the full resource name of
    // R.id.lnbLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
