/*
 * Wraps the view_gallery_thumbnail layout, a LinearLayout root holding one required ImageView,
 * gallery_iv_thumbnail. Inflation ends in bind, which returns an instance holding that image or
 * throws naming the missing id.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class GalleryThumbnailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thumbnailImage;

  private GalleryThumbnailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView thumbnailImage) {
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's XML layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, not the parent. When
    // attachToParent is true, the parent is added to by hand and must not be null.
    View root = inflater.inflate(R.layout.view_gallery_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryThumbnailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.gallery_iv_thumbnail;
      // The lookup searches only the descendants of rootView, and the view under this id must be
      // an ImageView.
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails with ClassCastException.
      return new GalleryThumbnailBinding((LinearLayout) rootView, thumbnailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports gallery_iv_thumbnail by its full resource name, the one id this bind checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
