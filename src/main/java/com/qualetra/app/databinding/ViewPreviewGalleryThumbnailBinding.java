/*
 * View binding for one gallery thumbnail: inflate builds the view tree and bind resolves the dim
 * image, the thumbnail and the index label by ID. A binding is returned only when all three views
 * are found. The RelativeLayout root is reached through getRoot, and the caller adds it to a
 * parent unless it inflated with attachToParent true.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

/**
 * Holds the views of view_preview_gallery_thumbnail. All three views are required, and bind throws
 * if any is absent.
 */
public final class ViewPreviewGalleryThumbnailBinding implements ViewBinding {
  /**
   * Not public; it is reached only through getRoot, which implements ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView dimImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView indexText;

  private ViewPreviewGalleryThumbnailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView dimImage, @NonNull ImageView thumbnailImage, @NonNull TextView indexText) {
    this.rootLayout = rootLayout;
    this.dimImage = dimImage;
    this.thumbnailImage = thumbnailImage;
    this.indexText = indexText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewPreviewGalleryThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewGalleryThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here. Attaching happens below, after inflation.
    View root = inflater.inflate(R.layout.view_preview_gallery_thumbnail, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root in both cases, so the fields always point into this tree.
    return bind(root);
  }

  @NonNull
  public static ViewPreviewGalleryThumbnailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // Lookups run in this order, so the error names the first missing ID. For example,
    // gallery_iv_dim is reported before gallery_tv_index.
    missingId: {
      id = R.id.gallery_iv_dim;
      // findChildViewById looks through the root's children by ID and returns null when nothing
      // matches.
      ImageView dimImage = ViewBindings.findChildViewById(rootView, id);
      if (dimImage == null) {
        break missingId;
      }

      id = R.id.gallery_iv_thumbnail;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.gallery_tv_index;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewPreviewGalleryThumbnailBinding((RelativeLayout) rootView, dimImage, thumbnailImage,
          indexText);
    }
    // id still holds the ID whose lookup failed, because every break comes right after that ID was
    // assigned; getResourceName turns it into a readable package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a mismatched layout fail at bind time rather than at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
