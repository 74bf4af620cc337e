/*
 * Gives typed access to the views of the fragment_full_screen_popup layout: a title and subtitle,
 * an image section, a web view section and two closing texts. inflate builds the view tree without
 * letting the inflater attach it, adds it to the parent only on request, and hands the root to
 * bind. bind looks up each required child by ID and either returns a fully filled binding or
 * throws an exception naming the first absent ID. Every field is set once in the private
 * constructor, so a binding never exists with a view missing.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class FragmentFullPopupBinding implements ViewBinding {
  /**
   * The inflated root itself; it is kept private and exposed only through getRoot, while the child
   * views below are public.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView bottomCloseText;

  @NonNull
  public final TextView bottomTodayCloseText;

  @NonNull
  public final ImageView fullImage;

  @NonNull
  public final LinearLayout layoutImageType;

  @NonNull
  public final LinearLayout layoutTxtGroup;

  @NonNull
  public final LinearLayout layoutWebViewType;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  private FragmentFullPopupBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView bottomCloseText, @NonNull TextView bottomTodayCloseText,
      @NonNull ImageView fullImage, @NonNull LinearLayout layoutImageType,
      @NonNull LinearLayout layoutTxtGroup, @NonNull LinearLayout layoutWebViewType,
      @NonNull TextView subTitleText, @NonNull TextView titleText, @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.bottomCloseText = bottomCloseText;
    this.bottomTodayCloseText = bottomTodayCloseText;
    this.fullImage = fullImage;
    this.layoutImageType = layoutImageType;
    this.layoutTxtGroup = layoutTxtGroup;
    this.layoutWebViewType = layoutWebViewType;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentFullPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: parent is used only to build LayoutParams, and
    // attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.fragment_full_screen_popup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this labeled block with id still holding that
    // lookup's ID. Only a run in which all nine views are found reaches the return.
    missingId: {
      id = R.id.bottom_tv_close;
      TextView bottomCloseText = ViewBindings.findChildViewById(rootView, id);
      if (bottomCloseText == null) {
        break missingId;
      }

      id = R.id.bottom_tv_today_close;
      TextView bottomTodayCloseText = ViewBindings.findChildViewById(rootView, id);
      if (bottomTodayCloseText == null) {
        break missingId;
      }

      id = R.id.imgFull;
      ImageView fullImage = ViewBindings.findChildViewById(rootView, id);
      if (fullImage == null) {
        break missingId;
      }

      id = R.id.layoutImageType;
      LinearLayout layoutImageType = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageType == null) {
        break missingId;
      }

      id = R.id.layoutTxtGroup;
      LinearLayout layoutTxtGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutTxtGroup == null) {
        break missingId;
      }

      id = R.id.layoutWebViewType;
      LinearLayout layoutWebViewType = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebViewType == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentFullPopupBinding((LinearLayout) rootView, bottomCloseText,
          bottomTodayCloseText, fullImage, layoutImageType, layoutTxtGroup, layoutWebViewType,
          subTitleText, titleText, webView);
    }
    // Example: if only tvTitle is absent, the first seven lookups pass and id is R.id.tvTitle. The
    // message then ends with a resource name of the form package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
