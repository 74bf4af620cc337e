/*
 * Gives typed access to the five ImageView controls of R.layout.fragment_camera, whose root is a
 * ConstraintLayout. Both inflate overloads build the tree and pass it to bind. bind resolves each
 * child by id and throws on the first one absent, so every field of a returned instance is
 * non-null.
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

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from the ids they are found under: captureButton comes from R.id.c_capture,
   * and likewise change, close, flash and focus come from the matching c_ ids.
   */
  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final ImageView changeButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final ImageView focusButton;

  private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView captureButton, @NonNull ImageView changeButton,
      @NonNull ImageView closeButton, @NonNull ImageView flashButton,
      @NonNull ImageView focusButton) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.changeButton = changeButton;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.focusButton = focusButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the root returned is the ConstraintLayout itself. When
    // attachToParent is true the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first absent id in the order
    // c_capture, c_change, c_close, c_flash, c_focus.
    missingId: {
      id = R.id.c_capture;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.c_change;
      ImageView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.c_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.c_flash;
      ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.c_focus;
      ImageView focusButton = ViewBindings.findChildViewById(rootView, id);
      if (focusButton == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentCameraBinding((ConstraintLayout) rootView, captureButton, changeButton,
          closeButton, flashButton, focusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
