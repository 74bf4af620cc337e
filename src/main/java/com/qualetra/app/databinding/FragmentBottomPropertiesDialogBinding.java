/*
 * Gives typed access to the bottom properties dialog's color list, its two seek bars and their
 * labels. Callers inflate fragment_bottom_properties_dialog through inflate, or pass an existing
 * root to bind. bind checks every child id and returns an immutable holder whose fields are never
 * null. A missing view raises a NullPointerException naming its id, and the root must be a
 * ConstraintLayout because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class FragmentBottomPropertiesDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final SeekBar opacitySeekBar;

  @NonNull
  public final SeekBar sizeSeekBar;

  @NonNull
  public final TextView brushSizeText;

  @NonNull
  public final TextView opacityText;

  /**
   * Private, so only bind can create instances, after its null checks.
   */
  private FragmentBottomPropertiesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView colorList, @NonNull SeekBar opacitySeekBar,
      @NonNull SeekBar sizeSeekBar, @NonNull TextView brushSizeText,
      @NonNull TextView opacityText) {
    this.rootView = rootView;
    this.colorList = colorList;
    this.opacitySeekBar = opacitySeekBar;
    this.sizeSeekBar = sizeSeekBar;
    this.brushSizeText = brushSizeText;
    this.opacityText = opacityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomPropertiesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must place it in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomPropertiesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the inflated root instead of parent; parent only
    // supplies layout params, and the attach happens next when requested.
    View root = inflater.inflate(R.layout.fragment_bottom_properties_dialog, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomPropertiesDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Field names differ from the layout ids: rvColors feeds colorList, sbOpacity feeds
      // opacitySeekBar, sbSize feeds sizeSeekBar, txtBrushSize feeds brushSizeText and txtOpacity
      // feeds opacityText, so renaming an id in the layout means changing it here too.
      id = R.id.rvColors;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.sbOpacity;
      SeekBar opacitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekBar == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekBar == null) {
        break missingId;
      }

      id = R.id.txtBrushSize;
      TextView brushSizeText = ViewBindings.findChildViewById(rootView, id);
      if (brushSizeText == null) {
        break missingId;
      }

      id = R.id.txtOpacity;
      TextView opacityText = ViewBindings.findChildViewById(rootView, id);
      if (opacityText == null) {
        break missingId;
      }

      // Reached only when all five lookups found their view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentBottomPropertiesDialogBinding((ConstraintLayout) rootView, colorList,
          opacitySeekBar, sizeSeekBar, brushSizeText, opacityText);
    }
    // id is the last one tried; for example, if sbSize is missing, the message names that id even
    // when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
