/*
 * Binds the views of the activity_brand_n_main layout to typed fields so callers reach the app
 * bar, banner, navigation layouts, page container, pager, tab strip and progress bar without their
 * own lookups. inflate turns the layout resource into a view tree and hands its root to bind. bind
 * looks up each required child by id and passes the results to the private constructor, which only
 * stores them. The root must be a RelativeLayout and every listed id must be present under it, or
 * bind throws. A binding holds references to views and no other state.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qualetra.app.R;
import com.qualetra.app.widgets.CustomViewPager;
import com.qualetra.app.widgets.fnb.FnbLayout;
import com.qualetra.app.widgets.gnb.BannerLayout;
import com.qualetra.app.widgets.gnb.GnbLayout;
import com.qualetra.app.widgets.lnb.LnbLayout;
import com.qualetra.app.widgets.lnbweb.LnbWebLayout;

public final class ActivityBrandNMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object here and in
   * rootContainer.
   */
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

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TabLayout viewGnbTabLayout;

  private ActivityBrandNMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BannerLayout bannerLayout,
      @NonNull FrameLayout flPageContent, @NonNull FnbLayout fnbLayout,
      @NonNull GnbLayout gnbLayout, @NonNull LnbLayout lnbLayout,
      @NonNull LnbWebLayout lnbWebLayout, @NonNull ProgressBar mainProgressBar,
      @NonNull CustomViewPager pagerContent, @NonNull RelativeLayout rootContainer,
      @NonNull TabLayout viewGnbTabLayout) {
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
    this.rootContainer = rootContainer;
    this.viewGnbTabLayout = viewGnbTabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandNMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root of the layout are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandNMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so parent only supplies layout params and the
    // inflated view is what comes back; it is then added by hand. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_brand_n_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandNMainBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, and the code after the block turns it into the error message. Lookups run in the
    // order written, so only the first missing view is reported; if both bannerLayout and
    // pagerContent are absent, the message names bannerLayout.
    missingId: {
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

      // No lookup for the container: it is the root itself, cast to RelativeLayout. The cast comes
      // before the tab layout lookup, so a root of another type throws ClassCastException even if
      // viewGnbTabLayout is also missing.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.viewGnbTabLayout;
      TabLayout viewGnbTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewGnbTabLayout == null) {
        break missingId;
      }

      return new ActivityBrandNMainBinding((RelativeLayout) rootView, appBarLayout, bannerLayout,
          flPageContent, fnbLayout, gnbLayout, lnbLayout, lnbWebLayout, mainProgressBar,
          pagerContent, rootContainer, viewGnbTabLayout);
    }
    // Reached only through a break; getResourceName gives the full resource name of the missing
    // id, and the failure surfaces as a NullPointerException rather than as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
