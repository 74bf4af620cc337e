/*
 * Wraps the fragment_bottom_custom_effect_dialog layout in a view binding. inflate always inflates
 * without attaching, adds the root to parent itself when asked, and then bind finds the rotation
 * SeekBar and its TextView by id. If either is absent, bind throws a NullPointerException naming
 * the missing id. A root that is not a ConstraintLayout fails the cast.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class CustomEffectDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar rotateSeekBar;

  @NonNull
  public final TextView rotationText;

  private CustomEffectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar rotateSeekBar, @NonNull TextView rotationText) {
    this.rootView = rootView;
    this.rotateSeekBar = rotateSeekBar;
    this.rotationText = rotationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEffectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEffectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is null and attachToParent is true, the call reaches parent.addView and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bottom_custom_effect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEffectDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the first failed lookup break out with id still holding that view's
    // id, so a single throw site serves both checks.
    missingId: {
      id = R.id.sbRotate;
      SeekBar rotateSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rotateSeekBar == null) {
        break missingId;
      }

      id = R.id.txtRotation;
      TextView rotationText = ViewBindings.findChildViewById(rootView, id);
      if (rotationText == null) {
        break missingId;
      }

      return new CustomEffectDialogBinding((ConstraintLayout) rootView, rotateSeekBar, rotationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
