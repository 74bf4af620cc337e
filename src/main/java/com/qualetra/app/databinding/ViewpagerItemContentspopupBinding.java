/*
 * View binding for viewpager_item_contentspopup, a ConstraintLayout root with two images and three
 * text views. inflate builds the item and passes its root to bind, which resolves the five views
 * by id in a fixed order. It throws a NullPointerException naming the first id it cannot find. The
 * Java field names differ from the layout ids, so the mapping lives only in bind.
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

public final class ViewpagerItemContentspopupBinding implements ViewBinding {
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
  public final ImageView ivPopupIcon;

  private ViewpagerItemContentspopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvInformation, @NonNull ImageView ivPopupIcon) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvInformation = tvInformation;
    this.ivPopupIcon = ivPopupIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemContentspopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerItemContentspopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated item itself is returned; a requested attach happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.viewpager_item_contentspopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemContentspopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // ivImage comes from bottompopup_iv_image, and the subtitle and title share the bottompopup_
      // prefix, while tvInformation uses contentspopup_tv_information.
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

      // ivPopupIcon is bound to R.id.imageView13, the last of the five checks; if it is the only
      // missing view, the message names this id.
      id = R.id.imageView13;
      ImageView ivPopupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast to ConstraintLayout throws if the top
      // view of the layout is another type.
      return new ViewpagerItemContentspopupBinding((ConstraintLayout) rootView, ivImage, tvSubtitle,
          tvTitle, tvInformation, ivPopupIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
