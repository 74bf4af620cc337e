/*
 * View binding for one entry of a more-menu list: a LinearLayout root with five required children
 * found by id. bind resolves them in a fixed order and builds the binding only when all exist.
 * inflate wraps LayoutInflater and then calls bind, so either path ends with every field non-null
 * or with an exception naming the missing view.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

/**
 * View binding for item_gnb_more_menu.
 */
public final class ItemGnbMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final TextView txtMenuAlt;

  @NonNull
  public final TextView txtMenuName;

  @NonNull
  public final View viewDivider;

  private ItemGnbMoreMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMenu, @NonNull RelativeLayout layoutMenu, @NonNull TextView txtMenuAlt, @NonNull TextView txtMenuName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgMenu = imgMenu;
    this.layoutMenu = layoutMenu;
    this.txtMenuAlt = txtMenuAlt;
    this.txtMenuName = txtMenuName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGnbMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGnbMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so addView below adds the view
    // after inflation. parent still provides layout params, and attachToParent true needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_gnb_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGnbMoreMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order imgMenu, layoutMenu, txtMenuAlt, txtMenuName, viewDivider, and
      // the first null stops the search. If both txtMenuAlt and viewDivider were missing, the
      // error would name only txtMenuAlt.
      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      RelativeLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.txtMenuAlt;
      TextView txtMenuAlt = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuAlt == null) {
        break missingId;
      }

      id = R.id.txtMenuName;
      TextView txtMenuName = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuName == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast expects the root of item_gnb_more_menu to be a LinearLayout; a root of another
      // type fails here with a ClassCastException.
      return new ItemGnbMoreMenuBinding((LinearLayout) rootView, imgMenu, layoutMenu, txtMenuAlt, txtMenuName, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
