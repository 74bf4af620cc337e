/*
 * Binds the seven child views of the viewpager_item_contentspopup_hotdeal layout, two images and
 * five texts under a ConstraintLayout root, so callers can fill them in directly. Both inflate
 * overloads end in bind. bind looks each view up in a fixed order and stops at the first missing
 * one with a NullPointerException that names its resource. Field names are not the layout ids: for
 * example, ivImageThirteen is looked up by imageView13 and tvBadge by tv_badge_name.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class HotDealPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvInformation;

  @NonNull
  public final ImageView ivImageThirteen;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvTimer;

  /**
   * Only stores references; bind has checked each of them for null before calling this.
   */
  private HotDealPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvInformation,
      @NonNull ImageView ivImageThirteen, @NonNull TextView tvBadge,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvInformation = tvInformation;
    this.ivImageThirteen = ivImageThirteen;
    this.tvBadge = tvBadge;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotDealPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotDealPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the explicit addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.viewpager_item_contentspopup_hotdeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotDealPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each one. If the title and the badge
    // are both absent, the break happens at bottompopup_tv_title and only that name is reported.
    missingId: {
      id = R.id.bottompopup_iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.bottompopup_tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.bottompopup_tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.contentspopup_tv_information;
      TextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView ivImageThirteen = ViewBindings.findChildViewById(rootView, id);
      if (ivImageThirteen == null) {
        break missingId;
      }

      id = R.id.tv_badge_name;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even after all seven children were found.
      return new HotDealPopupBinding((ConstraintLayout) rootView, ivImage, tvSubtitle, tvTitle,
          tvInformation, ivImageThirteen, tvBadge, tvTimer);
    }
    // Reached only through a break, so id holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
