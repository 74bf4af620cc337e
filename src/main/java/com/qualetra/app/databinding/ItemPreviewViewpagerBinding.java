/*
 * Binds the item_preview_viewpager layout: inflate builds the view tree, bind finds the edit
 * button and image holder by id, and the constructor keeps them along with the root. previewRoot
 * and the root returned by getRoot are the same RelativeLayout.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class ItemPreviewViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageButton previewEditButton;

  @NonNull
  public final ImageView previewHolder;

  @NonNull
  public final RelativeLayout previewRoot;

  private ItemPreviewViewpagerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageButton previewEditButton, @NonNull ImageView previewHolder,
      @NonNull RelativeLayout previewRoot) {
    this.rootLayout = rootLayout;
    this.previewEditButton = previewEditButton;
    this.previewHolder = previewHolder;
    this.previewRoot = previewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPreviewViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done by addView, so the returned root is
    // always the inflated view, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_preview_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id set to that child's id; the edit button is
    // checked first, so it is the one named when both are absent.
    missingId: {
      id = R.id.preview_ib_edit;
      ImageButton previewEditButton = ViewBindings.findChildViewById(rootView, id);
      if (previewEditButton == null) {
        break missingId;
      }

      id = R.id.preview_iv_holder;
      ImageView previewHolder = ViewBindings.findChildViewById(rootView, id);
      if (previewHolder == null) {
        break missingId;
      }

      // The root doubles as previewRoot; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout previewRoot = (RelativeLayout) rootView;

      return new ItemPreviewViewpagerBinding((RelativeLayout) rootView, previewEditButton,
          previewHolder, previewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
