/*
 * Holds direct references to the main screen's views so callers avoid repeated lookups. Callers
 * either inflate the activity_main_orig layout through an inflate method or pass an already
 * inflated root to bind, and both paths end in bind. bind looks up each required child by id and
 * builds an immutable holder. A missing child stops the lookup and raises a NullPointerException
 * naming that id, so the layout and this class must keep the same ids. The root must be a
 * RelativeLayout because bind casts it, and it is exposed both as getRoot() and as rootLayout.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;
import com.qualetra.app.webview.util.MWebview;
import com.qualetra.app.widgets.CustomViewPager;
import com.qualetra.app.widgets.fnb.FnbLayout;
import com.qualetra.app.widgets.gnb.BannerLayout;
import com.qualetra.app.widgets.gnb.GnbLayout;
import com.qualetra.app.widgets.lnb.LnbLayout;
import com.qualetra.app.widgets.lnbweb.LnbWebLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerLayout bannerLayout;

  @NonNull
  public final FnbLayout fnbLayout;

  @NonNull
  public final GnbLayout gnbLayout;

  @NonNull
  public final LnbLayout lnbLayout;

  @NonNull
  public final LnbWebLayout lnbWebLayout;

  @NonNull
  public final ImageButton mainBack;

  @NonNull
  public final ImageView mainIntro;

  @NonNull
  public final ImageView mainIntroLogo;

  @NonNull
  public final ProgressBar mainProgressBar;

  @NonNull
  public final CustomViewPager pagerContent;

  /**
   * Same object as rootView: bind assigns the cast root to both, so no separate child lookup is
   * made for it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MWebview webview;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up view for
   * null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull BannerLayout bannerLayout,
      @NonNull FnbLayout fnbLayout, @NonNull GnbLayout gnbLayout, @NonNull LnbLayout lnbLayout,
      @NonNull LnbWebLayout lnbWebLayout, @NonNull ImageButton mainBack,
      @NonNull ImageView mainIntro, @NonNull ImageView mainIntroLogo,
      @NonNull ProgressBar mainProgressBar, @NonNull CustomViewPager pagerContent,
      @NonNull RelativeLayout rootLayout, @NonNull MWebview webview) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.fnbLayout = fnbLayout;
    this.gnbLayout = gnbLayout;
    this.lnbLayout = lnbLayout;
    this.lnbWebLayout = lnbWebLayout;
    this.mainBack = mainBack;
    this.mainIntro = mainIntro;
    this.mainIntroLogo = mainIntroLogo;
    this.mainProgressBar = mainProgressBar;
    this.pagerContent = pagerContent;
    this.rootLayout = rootLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so that inflate returns
    // the inflated view rather than the parent; parent only supplies layout params, and the attach
    // is done explicitly next.
    View root = inflater.inflate(R.layout.activity_main_orig, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if several views are missing only the first one checked
      // is reported; for example, a missing bannerLayout is named even if webview is also absent.
      id = R.id.bannerLayout;
      BannerLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.fnbLayout;
      FnbLayout fnbLayout = ViewBindings.findChildViewById(rootView, id);
      if (fnbLayout == null) {
        break missingId;
      }

      // The resource id here is gnb_layout, which does not follow the field name, so the layout
      // must keep that exact id; the same holds for pager_content below.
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

      id = R.id.mainBack;
      ImageButton mainBack = ViewBindings.findChildViewById(rootView, id);
      if (mainBack == null) {
        break missingId;
      }

      id = R.id.mainIntro;
      ImageView mainIntro = ViewBindings.findChildViewById(rootView, id);
      if (mainIntro == null) {
        break missingId;
      }

      id = R.id.mainIntroLogo;
      ImageView mainIntroLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainIntroLogo == null) {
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

      // Needs no lookup because the root itself fills rootLayout; this cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.webview;
      MWebview webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all eleven looked-up views are non-null.
      return new ActivityMainBinding((RelativeLayout) rootView, bannerLayout, fnbLayout, gnbLayout,
          lnbLayout, lnbWebLayout, mainBack, mainIntro, mainIntroLogo, mainProgressBar,
          pagerContent, rootLayout, webview);
    }
    // id still holds the failing lookup's value, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
