/*
 * Binds the views of the activity_brand_t_main layout to typed fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or passes an already inflated root straight to bind. bind looks up
 * each required child in a fixed order and stops at the first absent one, reporting its resource
 * name in a NullPointerException. When all are present it builds one instance whose fields are
 * final. The root must be a RelativeLayout, since it is cast both as the binding root and as the
 * container field.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qualetra.app.R;
import com.qualetra.app.webview.util.MWebview;
import com.qualetra.app.widgets.CustomViewPager;
import com.qualetra.app.widgets.fnb.FnbLayout;
import com.qualetra.app.widgets.gnb.BannerLayout;
import com.qualetra.app.widgets.gnb.GnbLayout;
import com.qualetra.app.widgets.lnb.LnbLayout;
import com.qualetra.app.widgets.lnbweb.LnbWebLayout;

public final class ActivityBrandTMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerLayout bannerLayout;

  @NonNull
  public final FrameLayout flPageContent;

  @NonNull
  public final FnbLayout fnbLayout;

  @NonNull
  public final GnbLayout gnbLayout;

  @NonNull
  public final LnbLayout lnbLayout;

  @NonNull
  public final LnbWebLayout lnbWebLayout;

  @NonNull
  public final ProgressBar mainProgressBar;

  @NonNull
  public final CustomViewPager pagerContent;

  /**
   * Not a child lookup: bind assigns the root itself here, so container and getRoot() are the same
   * view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView testImage;

  @NonNull
  public final TabLayout viewGnbTabLayout;

  @NonNull
  public final MWebview webView;

  private ActivityBrandTMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerLayout bannerLayout,
      @NonNull FrameLayout flPageContent,
      @NonNull FnbLayout fnbLayout, @NonNull GnbLayout gnbLayout, @NonNull LnbLayout lnbLayout,
      @NonNull LnbWebLayout lnbWebLayout, @NonNull ProgressBar mainProgressBar,
      @NonNull CustomViewPager pagerContent, @NonNull RelativeLayout container,
      @NonNull ImageView testImage, @NonNull TabLayout viewGnbTabLayout,
      @NonNull MWebview webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerLayout = bannerLayout;
    this.flPageContent = flPageContent;
    this.fnbLayout = fnbLayout;
    this.gnbLayout = gnbLayout;
    this.lnbLayout = lnbLayout;
    this.lnbWebLayout = lnbWebLayout;
    this.mainProgressBar = mainProgressBar;
    this.pagerContent = pagerContent;
    this.container = container;
    this.testImage = testImage;
    this.viewGnbTabLayout = viewGnbTabLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandTMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandTMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the returned root is
    // the layout's own top view rather than the parent; parent may be null only when
    // attachToParent is false, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_brand_t_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandTMainBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in declaration order and id is reassigned before each one, so after a break it
      // still holds the id that failed; e.g. if bannerLayout is absent, id equals
      // R.id.bannerLayout and the message names that view.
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
      FrameLayout flPageContent = ViewBindings.findChildViewById(rootView, id);
      if (flPageContent == null) {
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

      id = R.id.mainProgressBar;
      ProgressBar mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      id = R.id.pager_content;
      CustomViewPager pagerContent = ViewBindings.findChildViewById(rootView, id);
      if (pagerContent == null) {
        break missingId;
      }

      // The root view is reused rather than searched for, so it can never trigger the missing-id
      // error; a root of another type throws ClassCastException instead.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.test_image;
      ImageView testImage = ViewBindings.findChildViewById(rootView, id);
      if (testImage == null) {
        break missingId;
      }

      id = R.id.viewGnbTabLayout;
      TabLayout viewGnbTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewGnbTabLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      MWebview webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast repeats the one made for
      // container.
      return new ActivityBrandTMainBinding((RelativeLayout) rootView, appBarLayout, bannerLayout,
          flPageContent, fnbLayout, gnbLayout, lnbLayout, lnbWebLayout, mainProgressBar,
          pagerContent, container, testImage, viewGnbTabLayout, webView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the block
    // label and this local share a name without clashing, since Java keeps labels and variables
    // apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
