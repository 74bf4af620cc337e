/*
 * View binding for layout_gallery_folder that pairs a LinearLayout root with its single
 * RecyclerView. inflate creates the views and hands the root to bind, which resolves the list by
 * id or throws.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class GalleryFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView galleryRvFolder;

  private GalleryFolderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView galleryRvFolder) {
    this.rootView = rootView;
    this.galleryRvFolder = galleryRvFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done separately;
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_gallery_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.gallery_rv_folder;
      // This is the only lookup that can fail, so a failure always reports the name of
      // R.id.gallery_rv_folder.
      RecyclerView galleryRvFolder = ViewBindings.findChildViewById(rootView, id);
      if (galleryRvFolder == null) {
        break missingId;
      }

      // The cast fails if the top view of the layout is not a LinearLayout.
      return new GalleryFolderBinding((LinearLayout) rootView, galleryRvFolder);
    }
    // Reached only through the break above; getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
