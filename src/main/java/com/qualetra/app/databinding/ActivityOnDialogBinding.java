/*
 * Binds the views of the activity_on_dialog layout to typed fields, following the same
 * inflate-then-bind path as the other view bindings here. bind looks up four children by ID and
 * stops at the first one absent, throwing with its resource name. container is not looked up; it
 * is the root view itself, so container and getRoot return the same RelativeLayout.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;
import com.qualetra.app.widgets.StretchyImageView;

public final class ActivityOnDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final StretchyImageView image;

  /**
   * Same object as rootView; bind sets it from the root cast, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout top;

  @NonNull
  public final View topLine;

  private ActivityOnDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImage,
      @NonNull StretchyImageView image, @NonNull RelativeLayout container,
      @NonNull FrameLayout top, @NonNull View topLine) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.image = image;
    this.container = container;
    this.top = top;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. Because it is added to parent
    // afterwards, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_on_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a break leaves this block it still names the view
    // that was missing.
    missingId: {
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.image;
      StretchyImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Takes the root directly, with no ID and no null check. A root that is not a RelativeLayout
      // throws ClassCastException here, before top and top_line are searched.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.top;
      FrameLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new ActivityOnDialogBinding((RelativeLayout) rootView, bgImage, image, container, top,
          topLine);
    }
    // Reached only through a break; converts the id to its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
