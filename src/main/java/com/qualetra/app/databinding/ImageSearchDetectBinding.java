/*
 * Wraps the activity_image_search_detect layout in a view binding whose root is a RelativeLayout.
 * It exposes twelve child views: three ImageButtons, three ImageViews, three RelativeLayouts, two
 * TextViews and an MWebview. inflate inflates without attaching, adds the root to parent when
 * attachToParent is true, and passes it to bind. bind looks each view up in a fixed order and
 * stops at the first absent one, reporting its resource name in a NullPointerException. The
 * binding is built only when all twelve are found.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;
import com.qualetra.app.webview.util.MWebview;

public final class ImageSearchDetectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton galleryButton;

  @NonNull
  public final ImageView detectImage;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView loadingBackImage;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final MWebview webView;

  private ImageSearchDetectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton cameraButton, @NonNull ImageButton closeButton,
      @NonNull ImageButton galleryButton, @NonNull ImageView detectImage,
      @NonNull ImageView loadingImage, @NonNull ImageView loadingBackImage,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout containerLayout,
      @NonNull RelativeLayout topLayout, @NonNull TextView loadingText,
      @NonNull TextView textLabel, @NonNull MWebview webView) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.closeButton = closeButton;
    this.galleryButton = galleryButton;
    this.detectImage = detectImage;
    this.loadingImage = loadingImage;
    this.loadingBackImage = loadingBackImage;
    this.bottomLayout = bottomLayout;
    this.containerLayout = containerLayout;
    this.topLayout = topLayout;
    this.loadingText = loadingText;
    this.textLabel = textLabel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSearchDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSearchDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that bind always receives the layout's own root rather
    // than parent. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_image_search_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSearchDetectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so after a break id names the missing view. For
    // example, if search_iv_detect is absent, the three buttons are found, the fourth lookup
    // fails, and the message carries that id's resource name.
    missingId: {
      id = R.id.search_ib_camera;
      ImageButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.search_ib_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.search_ib_gallery;
      ImageButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.search_iv_detect;
      ImageView detectImage = ViewBindings.findChildViewById(rootView, id);
      if (detectImage == null) {
        break missingId;
      }

      id = R.id.search_iv_loading;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.search_iv_loading_back;
      ImageView loadingBackImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackImage == null) {
        break missingId;
      }

      id = R.id.search_rl_bottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.search_rl_container;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.search_rl_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.search_tv_loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The id searched is R.id.textView; the field name textLabel plays no part in the lookup.
      id = R.id.textView;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The found view is assigned straight to an MWebview variable. A view with this id but of
      // another class therefore fails with ClassCastException rather than taking the missing-id
      // path.
      id = R.id.webview;
      MWebview webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups. A root of another type
      // fails only once every child has been found.
      return new ImageSearchDetectBinding((RelativeLayout) rootView, cameraButton, closeButton,
          galleryButton, detectImage, loadingImage, loadingBackImage, bottomLayout,
          containerLayout, topLayout, loadingText, textLabel, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
