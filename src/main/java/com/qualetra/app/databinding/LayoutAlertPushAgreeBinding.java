/*
 * Binds the views of the layout_alert_push_agree layout: an image, two buttons and three text
 * views under a RelativeLayout root. inflate inflates without attaching, optionally adds the root
 * to the parent, and hands it to bind. bind looks up each child by id and either returns a filled
 * instance or throws with the name of the first absent view.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class LayoutAlertPushAgreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button pushTvNo;

  @NonNull
  public final Button pushTvOk;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private LayoutAlertPushAgreeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull Button pushTvNo, @NonNull Button pushTvOk,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pushTvNo = pushTvNo;
    this.pushTvOk = pushTvOk;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertPushAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the attach step in the overload below is skipped and no parent
    // layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertPushAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the root is added to parent only afterwards, and only
    // when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_alert_push_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertPushAgreeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run in field order, so with both buttons absent the error names push_tv_no, the
      // earlier one.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.push_tv_no;
      Button pushTvNo = ViewBindings.findChildViewById(rootView, id);
      if (pushTvNo == null) {
        break missingId;
      }

      id = R.id.push_tv_ok;
      Button pushTvOk = ViewBindings.findChildViewById(rootView, id);
      if (pushTvOk == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding any other root type throws
      // ClassCastException even when all six children exist.
      return new LayoutAlertPushAgreeBinding((RelativeLayout) rootView, imageView, pushTvNo,
          pushTvOk, textView2, textView3, textView4);
    }
    // id still holds the value set just before the failed lookup, which getResourceName expands
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
