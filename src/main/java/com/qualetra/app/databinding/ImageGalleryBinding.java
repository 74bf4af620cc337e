/*
 * Holds the title bar, folder selector and thumbnail RecyclerView of the activity_image_gallery
 * layout, with all seven children required. Both inflate overloads end in bind. bind checks the
 * ids in field order and stops at the first one that is missing. On success every reference is
 * non-null and final.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class ImageGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView folderArrowImage;

  /**
   * Bound from gallery_ll_folder. In the layout it sits alongside folderArrowImage and
   * folderNameText, so all three must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout folderLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Bound from gallery_rv_thumbnail. The lookup expects a RecyclerView, so that id must be
   * declared on a RecyclerView or one of its subclasses.
   */
  @NonNull
  public final RecyclerView thumbnailList;

  @NonNull
  public final TextView folderNameText;

  /**
   * Bound from imageView8. It is required like the rest, so removing that id from the layout makes
   * bind throw.
   */
  @NonNull
  public final ImageView extraImage;

  /**
   * Private, so bind is the only caller, and it calls this only once all seven lookups have
   * returned non-null.
   */
  private ImageGalleryBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage,
      @NonNull ImageView folderArrowImage, @NonNull LinearLayout folderLayout,
      @NonNull RelativeLayout titleLayout, @NonNull RecyclerView thumbnailList,
      @NonNull TextView folderNameText, @NonNull ImageView extraImage) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.folderArrowImage = folderArrowImage;
    this.folderLayout = folderLayout;
    this.titleLayout = titleLayout;
    this.thumbnailList = thumbnailList;
    this.folderNameText = folderNameText;
    this.extraImage = extraImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached, with its layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but attachToRoot stays false so that inflate
    // returns the layout root. When attachToParent is true, a non-null parent is required for the
    // manual addView below.
    View root = inflater.inflate(R.layout.activity_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGalleryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Lookups run close, folder arrow, folder, title, list, folder name, then imageView8. For
    // example, if gallery_rl_title is missing, the first three checks pass, id becomes
    // R.id.gallery_rl_title, and the remaining three lookups are skipped.
    missingId: {
      id = R.id.gallery_iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.gallery_iv_folder_arrow;
      ImageView folderArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (folderArrowImage == null) {
        break missingId;
      }

      id = R.id.gallery_ll_folder;
      LinearLayout folderLayout = ViewBindings.findChildViewById(rootView, id);
      if (folderLayout == null) {
        break missingId;
      }

      id = R.id.gallery_rl_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.gallery_rv_thumbnail;
      RecyclerView thumbnailList = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailList == null) {
        break missingId;
      }

      id = R.id.gallery_tv_foldername;
      TextView folderNameText = ViewBindings.findChildViewById(rootView, id);
      if (folderNameText == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout, or this cast throws ClassCastException after
      // every child was found.
      return new ImageGalleryBinding((LinearLayout) rootView, closeImage, folderArrowImage,
          folderLayout, titleLayout, thumbnailList, folderNameText, extraImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName expands whichever id failed into its full package:type/entry name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
