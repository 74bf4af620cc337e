/*
 * Wraps the layout_alert_push_confirm_message layout, a RelativeLayout holding a confirm button
 * and four text views (title, date and two info lines). Both inflate overloads end in bind. bind
 * checks the five required ids in order and either returns an instance with every reference set or
 * throws, naming the first missing id.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class PushConfirmMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView dateText;

  /**
   * Bound from push_message_tv_info1; info2Text below is bound from push_message_tv_info2, so the
   * suffix number matches the id.
   */
  @NonNull
  public final TextView info1Text;

  @NonNull
  public final TextView info2Text;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind creates the only instances, and only after all five lookups succeed.
   */
  private PushConfirmMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView dateText, @NonNull TextView info1Text,
      @NonNull TextView info2Text, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dateText = dateText;
    this.info1Text = info1Text;
    this.info2Text = info2Text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, typed as RelativeLayout; use it as the dialog or container
    // content.
    return rootView;
  }

  @NonNull
  public static PushConfirmMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and its XML layout params stay
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushConfirmMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent; the parent
    // only supplies layout params. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.layout_alert_push_confirm_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushConfirmMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Order is confirm, date, info1, info2, title. For example, if only push_message_tv_info2 is
    // missing, three lookups pass, id becomes R.id.push_message_tv_info2, and the title lookup
    // never runs.
    missingId: {
      id = R.id.push_message_bv_confirm;
      // The search covers only descendants of rootView, and the view under this id must be a
      // Button.
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.push_message_tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.push_message_tv_info1;
      TextView info1Text = ViewBindings.findChildViewById(rootView, id);
      if (info1Text == null) {
        break missingId;
      }

      id = R.id.push_message_tv_info2;
      TextView info2Text = ViewBindings.findChildViewById(rootView, id);
      if (info2Text == null) {
        break missingId;
      }

      id = R.id.push_message_tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PushConfirmMessageBinding((RelativeLayout) rootView, confirmButton, dateText,
          info1Text, info2Text, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the id that failed, as produced by
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
