/*
 * Binds the fragment_gallery layout to seven typed view references under a CoordinatorLayout root.
 * inflate builds the view tree and always passes it on to bind. bind resolves each child id in a
 * fixed order and only constructs the binding once all of them are found. A layout without one of
 * these ids makes bind throw a NullPointerException carrying the resource name of the first id
 * that was not found.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.qualetra.app.R;

/** A view binding class for the XML layout fragment_gallery.xml. */
public final class FragmentGalleryBinding implements ViewBinding {
  /**
   * Kept private and returned from getRoot, so callers get the root through the ViewBinding
   * contract.
   */
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final LinearLayout galleryCamera;

  @NonNull public final ImageView galleryMultiselect;

  @NonNull public final LinearLayout galleryMultiselectLayout;

  @NonNull public final RecyclerView galleryRecycler;

  @NonNull public final ImageView galleryView;

  @NonNull public final AppBarLayout galleryViewContainer;

  @NonNull public final MaterialToolbar topAppBar;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout galleryCamera, @NonNull ImageView galleryMultiselect,
      @NonNull LinearLayout galleryMultiselectLayout, @NonNull RecyclerView galleryRecycler,
      @NonNull ImageView galleryView, @NonNull AppBarLayout galleryViewContainer,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.galleryCamera = galleryCamera;
    this.galleryMultiselect = galleryMultiselect;
    this.galleryMultiselectLayout = galleryMultiselectLayout;
    this.galleryRecycler = galleryRecycler;
    this.galleryView = galleryView;
    this.galleryViewContainer = galleryViewContainer;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root unattached and skips layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that inflate returns the inflated root, which bind expects,
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the code after the block knows which lookup broke out.
    int id;
    missingId: {
      // Lookups run in this order, so if both gallery_camera and topAppBar are absent, only
      // gallery_camera is reported.
      id = R.id.gallery_camera;
      // Searches only the descendants of rootView, so an id on the root itself would not match.
      LinearLayout galleryCamera = ViewBindings.findChildViewById(rootView, id);
      if (galleryCamera == null) {
        break missingId;
      }

      id = R.id.gallery_multiselect;
      ImageView galleryMultiselect = ViewBindings.findChildViewById(rootView, id);
      if (galleryMultiselect == null) {
        break missingId;
      }

      id = R.id.gallery_multiselect_layout;
      LinearLayout galleryMultiselectLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryMultiselectLayout == null) {
        break missingId;
      }

      id = R.id.gallery_recycler;
      RecyclerView galleryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecycler == null) {
        break missingId;
      }

      id = R.id.gallery_view;
      ImageView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = R.id.gallery_view_container;
      AppBarLayout galleryViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewContainer == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout, or a ClassCastException
      // follows.
      return new FragmentGalleryBinding((CoordinatorLayout) rootView, galleryCamera,
          galleryMultiselect, galleryMultiselectLayout, galleryRecycler, galleryView,
          galleryViewContainer, topAppBar);
    }
    // Reached only through a break; getResourceName yields a readable name such as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
