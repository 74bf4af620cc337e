/*
 * Binds the views of the fragment_bottom_shapes_dialog layout to typed fields: four RadioButtons,
 * a RadioGroup, a RecyclerView, two SeekBars and three TextViews. Both inflate overloads end in
 * bind. bind searches eleven child IDs in a fixed order and builds the holder only when all are
 * present. Otherwise it throws with the resource name of the first missing view. The root is
 * exposed as a ConstraintLayout through getRoot.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class BottomShapesDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton brushRadioButton;

  @NonNull
  public final RadioButton lineRadioButton;

  @NonNull
  public final RadioButton ovalRadioButton;

  @NonNull
  public final RadioButton rectRadioButton;

  /**
   * No adapter or layout manager is set here, so the owner must supply both before the list shows
   * anything.
   */
  @NonNull
  public final RecyclerView shapeColors;

  /**
   * No range, progress or listener is set here; whoever holds the binding configures both seek
   * bars.
   */
  @NonNull
  public final SeekBar shapeOpacity;

  /**
   * Looked up by its own ID, separately from the four RadioButton fields; bind does not check that
   * those buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup shapeRadioGroup;

  @NonNull
  public final SeekBar shapeSize;

  @NonNull
  public final TextView shapeType;

  @NonNull
  public final TextView txtOpacity;

  @NonNull
  public final TextView txtShapeSize;

  /**
   * Private; only bind calls it, after all eleven lookups have succeeded.
   */
  private BottomShapesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton brushRadioButton, @NonNull RadioButton lineRadioButton,
      @NonNull RadioButton ovalRadioButton, @NonNull RadioButton rectRadioButton,
      @NonNull RecyclerView shapeColors, @NonNull SeekBar shapeOpacity,
      @NonNull RadioGroup shapeRadioGroup, @NonNull SeekBar shapeSize, @NonNull TextView shapeType,
      @NonNull TextView txtOpacity, @NonNull TextView txtShapeSize) {
    this.rootView = rootView;
    this.brushRadioButton = brushRadioButton;
    this.lineRadioButton = lineRadioButton;
    this.ovalRadioButton = ovalRadioButton;
    this.rectRadioButton = rectRadioButton;
    this.shapeColors = shapeColors;
    this.shapeOpacity = shapeOpacity;
    this.shapeRadioGroup = shapeRadioGroup;
    this.shapeSize = shapeSize;
    this.shapeType = shapeType;
    this.txtOpacity = txtOpacity;
    this.txtShapeSize = txtShapeSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomShapesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no parent and its XML layout
    // params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomShapesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the returned View is the layout root,
    // not parent.
    View root = inflater.inflate(R.layout.fragment_bottom_shapes_dialog, parent, false);
    // parent must be non-null here; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomShapesDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so on a break id names the first missing view. For
    // example, with shapeSize absent, the four buttons, shapeColors, shapeOpacity and
    // shapeRadioGroup are found, and shapeType, txtOpacity and txtShapeSize are never searched.
    missingId: {
      id = R.id.brushRadioButton;
      // findChildViewById returns a generic View that the assignment casts to the declared type,
      // so a view of another class under this ID throws ClassCastException.
      RadioButton brushRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (brushRadioButton == null) {
        break missingId;
      }

      id = R.id.lineRadioButton;
      RadioButton lineRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (lineRadioButton == null) {
        break missingId;
      }

      id = R.id.ovalRadioButton;
      RadioButton ovalRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (ovalRadioButton == null) {
        break missingId;
      }

      id = R.id.rectRadioButton;
      RadioButton rectRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (rectRadioButton == null) {
        break missingId;
      }

      id = R.id.shapeColors;
      RecyclerView shapeColors = ViewBindings.findChildViewById(rootView, id);
      if (shapeColors == null) {
        break missingId;
      }

      id = R.id.shapeOpacity;
      SeekBar shapeOpacity = ViewBindings.findChildViewById(rootView, id);
      if (shapeOpacity == null) {
        break missingId;
      }

      id = R.id.shapeRadioGroup;
      RadioGroup shapeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (shapeRadioGroup == null) {
        break missingId;
      }

      id = R.id.shapeSize;
      SeekBar shapeSize = ViewBindings.findChildViewById(rootView, id);
      if (shapeSize == null) {
        break missingId;
      }

      id = R.id.shapeType;
      TextView shapeType = ViewBindings.findChildViewById(rootView, id);
      if (shapeType == null) {
        break missingId;
      }

      id = R.id.txtOpacity;
      TextView txtOpacity = ViewBindings.findChildViewById(rootView, id);
      if (txtOpacity == null) {
        break missingId;
      }

      id = R.id.txtShapeSize;
      TextView txtShapeSize = ViewBindings.findChildViewById(rootView, id);
      if (txtShapeSize == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new BottomShapesDialogBinding((ConstraintLayout) rootView, brushRadioButton,
          lineRadioButton, ovalRadioButton, rectRadioButton, shapeColors, shapeOpacity,
          shapeRadioGroup, shapeSize, shapeType, txtOpacity, txtShapeSize);
    }
    // Reached only through a break; getResourceName gives the full resource name of id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
