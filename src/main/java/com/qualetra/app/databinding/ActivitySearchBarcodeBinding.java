/*
 * Gives typed, non-null access to the views of the activity_search_barcode layout. Both inflate
 * overloads create the view tree and then call bind. bind looks up eight required child views by
 * id and passes them, with the LinearLayout root, to the private constructor. If any of those ids
 * is absent, the failure shows up at inflation as a NullPointerException naming the first missing
 * id, instead of at first use of the view.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

/** A view binding class for the XML layout activity_search_barcode.xml. */
public final class ActivitySearchBarcodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached through getRoot rather than a public field.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageButton backButton;

  @NonNull public final ImageButton closeButton;

  @NonNull public final TextView descriptionMessage;

  @NonNull public final TextView descriptionTop;

  @NonNull public final TextView titleText;

  @NonNull public final Button cancelButton;

  @NonNull public final FrameLayout container;

  @NonNull public final FrameLayout wrapLayout;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivitySearchBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton closeButton,
      @NonNull TextView descriptionMessage, @NonNull TextView descriptionTop,
      @NonNull TextView titleText, @NonNull Button cancelButton, @NonNull FrameLayout container,
      @NonNull FrameLayout wrapLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.descriptionMessage = descriptionMessage;
    this.descriptionTop = descriptionTop;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.container = container;
    this.wrapLayout = wrapLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and no container LayoutParams are
    // applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the new root rather than the
    // parent, and bind needs that root. The parent is still passed so that its LayoutParams are
    // generated for the root.
    View root = inflater.inflate(R.layout.activity_search_barcode, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBarcodeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed and the message
    // below can name it.
    int id;
    // Any failed lookup breaks out of this labeled block; the return inside runs only when all
    // eight lookups succeed.
    missingId: {
      id = R.id.barcode_back;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.barcode_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.barcode_descript_message;
      TextView descriptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMessage == null) {
        break missingId;
      }

      id = R.id.barcode_descript_top;
      TextView descriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTop == null) {
        break missingId;
      }

      id = R.id.barcode_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.btn_barcode_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.wrap;
      FrameLayout wrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrapLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivitySearchBarcodeBinding((LinearLayout) rootView, backButton, closeButton,
          descriptionMessage, descriptionTop, titleText, cancelButton, container, wrapLayout);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
