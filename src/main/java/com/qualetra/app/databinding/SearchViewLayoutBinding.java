/*
 * Binds the search_view_layout layout, whose root LinearLayout must contain a SearchView with id
 * search_view; inflate builds the tree, and bind finds that view and stores it with the root.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class SearchViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView searchView;

  private SearchViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so bind receives the inflated
    // root, not parent; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewLayoutBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block: a missing view is reported at once
    // as a NullPointerException carrying the full resource name.
    SearchView searchView = ViewBindings.findChildViewById(rootView, R.id.search_view);
    if (searchView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.search_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SearchViewLayoutBinding((LinearLayout) rootView, searchView);
  }
}
