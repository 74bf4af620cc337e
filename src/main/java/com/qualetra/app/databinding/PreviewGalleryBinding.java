/*
 * Gives typed access to the views of the activity_previewgallery layout: a toolbar, a title bar
 * with folder and confirm controls, a selected-count label, an image view and a thumbnail
 * RecyclerView. inflate builds the tree without letting the inflater attach it, adds it to the
 * parent only on request, and passes the root to bind. bind looks up thirteen children by ID in a
 * fixed order and either returns a fully filled binding or throws naming the first absent ID.
 * Every field is set once in the private constructor, so no binding exists with a view missing.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.qualetra.app.R;

public final class PreviewGalleryBinding implements ViewBinding {
  /**
   * The root CoordinatorLayout is kept private and exposed only through getRoot; the child views
   * below are public.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView folderArrowImage;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final LinearLayout folderLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Bound from gallery_rv_thumbnail. Its adapter and layout manager are not set here and must be
   * supplied by the caller.
   */
  @NonNull
  public final RecyclerView thumbnailList;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView folderNameText;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final ImageView galleryImage;

  /**
   * Bound from gallery_view_container and typed as an AppBarLayout, so the view with that ID must
   * be an AppBarLayout or a subclass of it.
   */
  @NonNull
  public final AppBarLayout viewContainer;

  /**
   * Bound from R.id.imageView8.
   */
  @NonNull
  public final ImageView decorImage;

  /**
   * Bound from R.id.topAppBar. The binding only holds the reference and does not install it as an
   * action bar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private PreviewGalleryBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ImageView folderArrowImage, @NonNull LinearLayout confirmLayout,
      @NonNull LinearLayout folderLayout, @NonNull RelativeLayout titleLayout,
      @NonNull RecyclerView thumbnailList, @NonNull TextView closeText,
      @NonNull TextView confirmText, @NonNull TextView folderNameText,
      @NonNull TextView selectedCountText, @NonNull ImageView galleryImage,
      @NonNull AppBarLayout viewContainer, @NonNull ImageView decorImage,
      @NonNull MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.folderArrowImage = folderArrowImage;
    this.confirmLayout = confirmLayout;
    this.folderLayout = folderLayout;
    this.titleLayout = titleLayout;
    this.thumbnailList = thumbnailList;
    this.closeText = closeText;
    this.confirmText = confirmText;
    this.folderNameText = folderNameText;
    this.selectedCountText = selectedCountText;
    this.galleryImage = galleryImage;
    this.viewContainer = viewContainer;
    this.decorImage = decorImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PreviewGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent only shapes the LayoutParams, and
    // attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.activity_previewgallery, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out of this labeled block with id still set to that
    // lookup's ID. Only a run in which all thirteen views are found reaches the constructor call.
    missingId: {
      id = R.id.gallery_iv_folder_arrow;
      ImageView folderArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (folderArrowImage == null) {
        break missingId;
      }

      id = R.id.gallery_ll_confirm;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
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

      id = R.id.gallery_tv_close;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.gallery_tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.gallery_tv_foldername;
      TextView folderNameText = ViewBindings.findChildViewById(rootView, id);
      if (folderNameText == null) {
        break missingId;
      }

      id = R.id.gallery_tv_selected_count;
      TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }

      id = R.id.gallery_view;
      ImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.gallery_view_container;
      AppBarLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Example: if every earlier lookup succeeds and imageView8 is absent, the block exits here,
      // and the message ends with a resource name of the form package:id/imageView8.
      id = R.id.imageView8;
      ImageView decorImage = ViewBindings.findChildViewById(rootView, id);
      if (decorImage == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CoordinatorLayout throws
      // ClassCastException instead of the missing-view exception.
      return new PreviewGalleryBinding((CoordinatorLayout) rootView, folderArrowImage, confirmLayout,
          folderLayout, titleLayout, thumbnailList, closeText, confirmText, folderNameText,
          selectedCountText, galleryImage, viewContainer, decorImage, toolbar);
    }
    // getResourceName turns the failing ID into its full package:type/entry name, so the message
    // names the view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
