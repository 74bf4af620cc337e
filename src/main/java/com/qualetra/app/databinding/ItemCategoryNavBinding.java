/*
 * Plain view binding, with no data binding variables, for a category navigation row whose root is
 * a LinearLayout holding two TextViews. inflate always inflates without attaching and then adds
 * the root itself when asked. bind looks up each required child by id and fails fast with a
 * NullPointerException naming the first id it cannot find.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

/**
 * View binding for item_category_nav.
 */
public final class ItemCategoryNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView typefaceText;

  private ItemCategoryNavBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryText, @NonNull TextView typefaceText) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.typefaceText = typefaceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without adding the view. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the missing id. For
      // example, a layout lacking typefaceText reports that name, not categoryText.
      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.typefaceText;
      TextView typefaceText = ViewBindings.findChildViewById(rootView, id);
      if (typefaceText == null) {
        break missingId;
      }

      return new ItemCategoryNavBinding((LinearLayout) rootView, categoryText, typefaceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
