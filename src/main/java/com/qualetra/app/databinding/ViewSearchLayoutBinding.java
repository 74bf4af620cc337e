/*
 * Wraps the view_search_layout layout with typed references to its clear, close, barcode and
 * camera buttons, its keyword text and an anchor view. inflate creates the tree and always passes
 * it to bind. bind resolves six child ids in order and stops at the first one missing. The
 * container field is the root LinearLayout itself rather than a looked-up child, so container and
 * getRoot() return the same object.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

/** A view binding class for the XML layout view_search_layout.xml. */
public final class ViewSearchLayoutBinding implements ViewBinding {
  /**
   * The root of the tree. It is also stored as container, so both fields point to one view.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageButton clearButton;

  @NonNull public final ImageButton closeButton;

  @NonNull public final ImageButton barcodeButton;

  @NonNull public final ImageButton cameraButton;

  @NonNull public final TextView keywordText;

  @NonNull public final View anchorView;

  @NonNull public final LinearLayout container;

  /**
   * Private, so only bind creates instances, after each lookup has returned a non-null view.
   */
  private ViewSearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton clearButton, @NonNull ImageButton closeButton,
      @NonNull ImageButton barcodeButton, @NonNull ImageButton cameraButton,
      @NonNull TextView keywordText, @NonNull View anchorView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.barcodeButton = barcodeButton;
    this.cameraButton = cameraButton;
    this.keywordText = keywordText;
    this.anchorView = anchorView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than the
    // parent, and bind relies on getting that root.
    View root = inflater.inflate(R.layout.view_search_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id currently being resolved so that after a break the error can name it.
    int id;
    // Each missing view breaks out here. The return below runs only if all six lookups find their
    // views.
    missingId: {
      id = R.id.btnClearKeyword;
      // findChildViewById looks only at descendants of rootView, never at rootView itself.
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btnCloseSearch;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnSearchBarCode;
      ImageButton barcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      id = R.id.btnSearchCamera;
      ImageButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.tvSearchKeyword;
      TextView keywordText = ViewBindings.findChildViewById(rootView, id);
      if (keywordText == null) {
        break missingId;
      }

      id = R.id.viewSearchAnchor;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      // The container is taken from the root by cast instead of by lookup, because a child-only
      // search cannot return the root view.
      LinearLayout container = (LinearLayout) rootView;

      // Throws ClassCastException if the root is not a LinearLayout; the same cast already ran for
      // container just above.
      return new ViewSearchLayoutBinding((LinearLayout) rootView, clearButton, closeButton,
          barcodeButton, cameraButton, keywordText, anchorView, container);
    }
    // getResourceName gives the id's name in the form package:id/entry, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
