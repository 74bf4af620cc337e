/*
 * View binding for layout_loading_ssf, a ConstraintLayout root that holds one ImageView. inflate
 * creates the tree and calls bind, which finds the image by id or throws an error that names the
 * missing id.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class LayoutLoadingSsfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingImageView;

  private LayoutLoadingSsfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadingImageView) {
    this.rootView = rootView;
    this.loadingImageView = loadingImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingSsfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingSsfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned root is the inflated view itself and not parent;
    // an attach, when asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading_ssf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingSsfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.loadingImageView;
      // ViewBindings.findChildViewById searches beneath the root; a null result breaks out of the
      // labeled block with id still set to R.id.loadingImageView.
      ImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      // The cast assumes the top view of the layout is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new LayoutLoadingSsfBinding((ConstraintLayout) rootView, loadingImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
