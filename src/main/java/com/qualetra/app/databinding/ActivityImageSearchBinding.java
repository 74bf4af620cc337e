/*
 * Wraps the image search screen layout so callers reach its camera preview, buttons, image views,
 * text views and sub-layouts through typed final fields instead of repeated lookups. Both inflate
 * overloads inflate activity_image_search and hand the root to bind, which looks up each required
 * child by ID in a fixed order. If every lookup succeeds, bind builds the binding around the root.
 * The first missing view aborts with an exception that names its ID, so no binding is ever created
 * with a null field.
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
import com.qualetra.app.imagesearch.CameraPreview;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityImageSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraPreview cameraPreview;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton galleryButton;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView textView;

  private ActivityImageSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraPreview cameraPreview, @NonNull RelativeLayout container,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageButton cameraButton,
      @NonNull ImageButton closeButton, @NonNull ImageButton galleryButton,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout topLayout,
      @NonNull TextView infoText, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.container = container;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.cameraButton = cameraButton;
    this.closeButton = closeButton;
    this.galleryButton = galleryButton;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.infoText = infoText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does that instead. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_image_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityImageSearchBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it tells exactly which view was
    // missing.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks to the error path
    // below, and success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.camera_preview_main;
      // findChildViewById searches the descendants of rootView. The lookup order decides which ID
      // is reported: if both container and textView are absent, the error names container because
      // it is checked first.
      CameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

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

      id = R.id.search_rl_bottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.search_rl_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.search_tv_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another view type fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivityImageSearchBinding((RelativeLayout) rootView, cameraPreview, container,
          imageView2, imageView3, imageView4, imageView5, cameraButton, closeButton, galleryButton,
          bottomLayout, topLayout, infoText, textView);
    }
    // Turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
