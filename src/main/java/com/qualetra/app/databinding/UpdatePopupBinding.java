/*
 * View binding for the layout_alert_version_update dialog: a RelativeLayout root with a scroll
 * view, cancel and confirm buttons, a close container, title and message texts, and an update
 * notice. bind looks up each required child by id and throws if any is absent, so a binding object
 * exists only when all seven lookups succeed. inflate creates the tree detached, adds it to the
 * parent if asked, and hands the root to bind.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class UpdatePopupBinding implements ViewBinding {
  /**
   * Returned by getRoot; the container field refers to this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView baseContents;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout forceUpdateNotice;

  private UpdatePopupBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView baseContents,
      @NonNull RelativeLayout container, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull LinearLayout btnClose,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle,
      @NonNull LinearLayout forceUpdateNotice) {
    this.rootView = rootView;
    this.baseContents = baseContents;
    this.container = container;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnClose = btnClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.forceUpdateNotice = forceUpdateNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than the parent, and bind
    // needs that root. Attaching is done by hand afterward.
    View root = inflater.inflate(R.layout.layout_alert_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. Breaking out of this labeled block therefore leaves id
    // holding the view that was not found.
    missingId: {
      id = R.id.baseContents;
      ScrollView baseContents = ViewBindings.findChildViewById(rootView, id);
      if (baseContents == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, not the root itself, so the container is
      // simply the root cast to RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.negativeBtn;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.test;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.update_info;
      LinearLayout forceUpdateNotice = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateNotice == null) {
        break missingId;
      }

      return new UpdatePopupBinding((RelativeLayout) rootView, baseContents, container,
          btnCancel, btnConfirm, btnClose, tvMessage, tvTitle, forceUpdateNotice);
    }
    // Example: if no view carries R.id.tvTitle, id still holds that id here. The message then ends
    // with its full resource name, which ends in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
