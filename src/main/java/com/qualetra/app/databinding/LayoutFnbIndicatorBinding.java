/*
 * Provides view binding for layout_fnb_indicator. inflate builds the view tree, and bind finds the
 * one required child, layoutIndicator, under a FrameLayout root. Both fields are fixed at
 * construction, and no dirty state exists.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

/**
 * View binding for layout_fnb_indicator.
 */
public final class LayoutFnbIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutIndicator;

  private LayoutFnbIndicatorBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutIndicator) {
    this.rootView = rootView;
    this.layoutIndicator = layoutIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFnbIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFnbIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and lets addView below attach instead; with attachToParent true,
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_fnb_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFnbIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view break out to the shared error path below.
    missingId: {
      id = R.id.layoutIndicator;
      LinearLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so any other root type throws ClassCastException.
      return new LayoutFnbIndicatorBinding((FrameLayout) rootView, layoutIndicator);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
