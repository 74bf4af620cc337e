/*
 * View binding for a FrameLayout that stacks an off and an on indicator image; it has no variables
 * and no rebind cycle. inflate builds item_fnb_indicator and optionally adds it to a parent. bind
 * resolves both images by id and throws a NullPointerException with the resource name of the first
 * one absent.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

/**
 * View binding for item_fnb_indicator.
 */
public final class ItemFnbIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgIndicatorOff;

  @NonNull
  public final ImageView imgIndicatorOn;

  private ItemFnbIndicatorBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgIndicatorOff, @NonNull ImageView imgIndicatorOn) {
    this.rootView = rootView;
    this.imgIndicatorOff = imgIndicatorOff;
    this.imgIndicatorOn = imgIndicatorOn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFnbIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFnbIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation rather than by the inflater, so parent only
    // supplies layout params here. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_fnb_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFnbIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgIndicatorOff;
      ImageView imgIndicatorOff = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicatorOff == null) {
        break missingId;
      }

      id = R.id.imgIndicatorOn;
      ImageView imgIndicatorOn = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicatorOn == null) {
        break missingId;
      }

      return new ItemFnbIndicatorBinding((FrameLayout) rootView, imgIndicatorOff, imgIndicatorOn);
    }
    // Reached only through a break, so id names the missing view. getResourceName turns it into
    // the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
