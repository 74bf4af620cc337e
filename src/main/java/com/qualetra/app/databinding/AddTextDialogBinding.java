/*
 * Holds typed references to every view of the add_text_dialog layout, so callers can reach the
 * dialog's views without repeated lookups. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order. It either builds an instance with every reference filled
 * or throws, naming the first id it could not find. Every field is final and is set once by the
 * private constructor, so an instance never changes after bind returns it.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class AddTextDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from add_text_color_picker_relative_layout. The field name and the layout id differ
   * throughout this class, so search by id when tracing a field back to the XML.
   */
  @NonNull
  public final RelativeLayout addTextColorPickerLayout;

  @NonNull
  public final EditText addTextEditText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout colorBlackLayout;

  @NonNull
  public final LinearLayout colorBlueLayout;

  @NonNull
  public final LinearLayout colorGreenLayout;

  @NonNull
  public final LinearLayout colorPurpleLayout;

  @NonNull
  public final LinearLayout colorRedLayout;

  @NonNull
  public final LinearLayout colorWhiteLayout;

  @NonNull
  public final LinearLayout colorYellowLayout;

  /**
   * Bound from the id imgSave, but the lookup expects a TextView, so the layout must declare that
   * id on a TextView or one of its subclasses.
   */
  @NonNull
  public final TextView saveText;

  @NonNull
  public final LinearLayout colorPickerLayout;

  @NonNull
  public final RelativeLayout gnbLayout;

  /**
   * Bound from view4 as a plain View, so any widget type under that id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  /**
   * Private, so bind is the only path that creates an instance, and it calls this only after all
   * fourteen lookups succeed.
   */
  private AddTextDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addTextColorPickerLayout, @NonNull EditText addTextEditText,
      @NonNull Button cancelButton, @NonNull LinearLayout colorBlackLayout,
      @NonNull LinearLayout colorBlueLayout, @NonNull LinearLayout colorGreenLayout,
      @NonNull LinearLayout colorPurpleLayout, @NonNull LinearLayout colorRedLayout,
      @NonNull LinearLayout colorWhiteLayout, @NonNull LinearLayout colorYellowLayout,
      @NonNull TextView saveText, @NonNull LinearLayout colorPickerLayout,
      @NonNull RelativeLayout gnbLayout, @NonNull View dividerView) {
    this.rootView = rootView;
    this.addTextColorPickerLayout = addTextColorPickerLayout;
    this.addTextEditText = addTextEditText;
    this.cancelButton = cancelButton;
    this.colorBlackLayout = colorBlackLayout;
    this.colorBlueLayout = colorBlueLayout;
    this.colorGreenLayout = colorGreenLayout;
    this.colorPurpleLayout = colorPurpleLayout;
    this.colorRedLayout = colorRedLayout;
    this.colorWhiteLayout = colorWhiteLayout;
    this.colorYellowLayout = colorYellowLayout;
    this.saveText = saveText;
    this.colorPickerLayout = colorPickerLayout;
    this.gnbLayout = gnbLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, cast to RelativeLayout. Pass it to
    // setContentView or a dialog when showing these views.
    return rootView;
  }

  @NonNull
  public static AddTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container,
    // and the returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params are built for it, but attachToRoot
    // stays false. With true, inflate would return the parent, and bind would then search the
    // wrong view. Attaching happens below by hand instead, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.add_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTextDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Each failed lookup below leaves id holding the id just tried, so the code after the block
    // can report it. For example, if bt_cancel is absent, the checks for the two views before it
    // pass, id becomes R.id.bt_cancel, and the break skips every later lookup and the return.
    missingId: {
      id = R.id.add_text_color_picker_relative_layout;
      // findChildViewById searches the descendants of rootView, so the root view itself never
      // matches one of these ids.
      RelativeLayout addTextColorPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTextColorPickerLayout == null) {
        break missingId;
      }

      id = R.id.add_text_edit_text;
      EditText addTextEditText = ViewBindings.findChildViewById(rootView, id);
      if (addTextEditText == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.color_ll_black;
      LinearLayout colorBlackLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorBlackLayout == null) {
        break missingId;
      }

      id = R.id.color_ll_blue;
      LinearLayout colorBlueLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorBlueLayout == null) {
        break missingId;
      }

      id = R.id.color_ll_green;
      LinearLayout colorGreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorGreenLayout == null) {
        break missingId;
      }

      id = R.id.color_ll_purple;
      LinearLayout colorPurpleLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPurpleLayout == null) {
        break missingId;
      }

      id = R.id.color_ll_red;
      LinearLayout colorRedLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorRedLayout == null) {
        break missingId;
      }

      id = R.id.color_ll_white;
      LinearLayout colorWhiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorWhiteLayout == null) {
        break missingId;
      }

      id = R.id.color_ll_yellow;
      LinearLayout colorYellowLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorYellowLayout == null) {
        break missingId;
      }

      id = R.id.imgSave;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.ll_ColorPicker;
      LinearLayout colorPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerLayout == null) {
        break missingId;
      }

      id = R.id.llGnb;
      RelativeLayout gnbLayout = ViewBindings.findChildViewById(rootView, id);
      if (gnbLayout == null) {
        break missingId;
      }

      id = R.id.view4;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type fails here
      // with ClassCastException even after every child was found.
      return new AddTextDialogBinding((RelativeLayout) rootView, addTextColorPickerLayout,
          addTextEditText, cancelButton, colorBlackLayout, colorBlueLayout, colorGreenLayout,
          colorPurpleLayout, colorRedLayout, colorWhiteLayout, colorYellowLayout, saveText,
          colorPickerLayout, gnbLayout, dividerView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, giving a
    // readable message such as one ending in id/bt_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
