/*
 * Holds typed references to the nine views of the activity_preview_select layout: a RelativeLayout
 * root with a cancel button, an image view, two text views, two layouts, a pager and a divider.
 * Both inflate overloads end in bind, which looks up each required child by id and builds the
 * holder. All fields are final, so a holder never changes after it is created. A caller keeps the
 * returned object and reads its fields or getRoot instead of searching the tree itself.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.qualetra.app.R;

public final class ActivityPreviewSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView navigateImage;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final RelativeLayout gnbLayout;

  @NonNull
  public final LinearLayout bottomEditLayout;

  @NonNull
  public final ViewPager2 galleryPager;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  private ActivityPreviewSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull ImageView navigateImage, @NonNull TextView saveText,
      @NonNull RelativeLayout gnbLayout, @NonNull LinearLayout bottomEditLayout,
      @NonNull ViewPager2 galleryPager, @NonNull TextView titleText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.navigateImage = navigateImage;
    this.saveText = saveText;
    this.gnbLayout = gnbLayout;
    this.bottomEditLayout = bottomEditLayout;
    this.galleryPager = galleryPager;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent create the root's layout
    // params. The root is then added by hand, and only when attachToParent is true, in which case
    // parent has to be non-null.
    View root = inflater.inflate(R.layout.activity_preview_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a view is absent, the break leaves id
    // holding exactly that id for the error below. Lookups run in the listed order, so if both
    // bt_cancel and view4 were absent, bt_cancel is the one reported.
    missingId: {
      id = R.id.bt_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView navigateImage = ViewBindings.findChildViewById(rootView, id);
      if (navigateImage == null) {
        break missingId;
      }

      id = R.id.imgSave;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.llGnb;
      RelativeLayout gnbLayout = ViewBindings.findChildViewById(rootView, id);
      if (gnbLayout == null) {
        break missingId;
      }

      id = R.id.preview_ll_bottom_edit;
      LinearLayout bottomEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomEditLayout == null) {
        break missingId;
      }

      id = R.id.preview_vp_gallery;
      ViewPager2 galleryPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryPager == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view4;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityPreviewSelectBinding((RelativeLayout) rootView, cancelButton, navigateImage,
          saveText, gnbLayout, bottomEditLayout, galleryPager, titleText, dividerView);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
