/*
 * Exposes the ImageView and TextView of the row_filter_view layout, under a ConstraintLayout root,
 * through a view binding. Inflation goes through bind, which checks the two children in order and
 * throws a NullPointerException naming the first id it cannot find. Field names differ from the
 * ids: ivFilter is found by imgFilterView and tvFilterName by txtFilterName.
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

public final class FilterViewRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvFilterName;

  private FilterViewRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFilter,
      @NonNull TextView tvFilterName) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; attaching happens through addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterViewRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so after a break it names the view that failed.
    // For example, a layout with imgFilterView but no txtFilterName reports txtFilterName.
    missingId: {
      id = R.id.imgFilterView;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.txtFilterName;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      return new FilterViewRowBinding((ConstraintLayout) rootView, ivFilter, tvFilterName);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
