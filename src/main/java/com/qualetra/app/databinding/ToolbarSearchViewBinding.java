/*
 * Binds the views of the toolbar_search_view layout, whose LinearLayout root holds a badge,
 * several image buttons, the plate and submit areas and a SearchView.SearchAutoComplete text
 * field. inflate always inflates detached, optionally adds the root to a parent, and then calls
 * bind. bind fetches eleven children by id in a fixed order and either builds one instance or
 * throws a NullPointerException naming the first absent view. The root itself fills both the
 * private rootView and the public searchContainer.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualetra.app.R;

public final class ToolbarSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchBadge;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView searchCloseButton;

  @NonNull
  public final LinearLayout searchEditFrame;

  @NonNull
  public final ImageView searchGoButton;

  @NonNull
  public final ImageView searchBackIcon;

  @NonNull
  public final ImageView searchMagnifierIcon;

  @NonNull
  public final LinearLayout searchPlate;

  /**
   * Typed as the SearchView's own auto-complete field, so the view under search_src_text must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SearchView.SearchAutoComplete searchSrcText;

  @NonNull
  public final ImageView searchVoiceButton;

  @NonNull
  public final LinearLayout submitArea;

  private ToolbarSearchViewBinding(@NonNull LinearLayout rootView, @NonNull TextView searchBadge,
      @NonNull LinearLayout searchContainer, @NonNull ImageView searchButton,
      @NonNull ImageView searchCloseButton, @NonNull LinearLayout searchEditFrame,
      @NonNull ImageView searchGoButton, @NonNull ImageView searchBackIcon,
      @NonNull ImageView searchMagnifierIcon, @NonNull LinearLayout searchPlate,
      @NonNull SearchView.SearchAutoComplete searchSrcText, @NonNull ImageView searchVoiceButton,
      @NonNull LinearLayout submitArea) {
    this.rootView = rootView;
    this.searchBadge = searchBadge;
    this.searchContainer = searchContainer;
    this.searchButton = searchButton;
    this.searchCloseButton = searchCloseButton;
    this.searchEditFrame = searchEditFrame;
    this.searchGoButton = searchGoButton;
    this.searchBackIcon = searchBackIcon;
    this.searchMagnifierIcon = searchMagnifierIcon;
    this.searchPlate = searchPlate;
    this.searchSrcText = searchSrcText;
    this.searchVoiceButton = searchVoiceButton;
    this.submitArea = submitArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself; parent must be non-null whenever attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.toolbar_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups follow this order and id is updated before each one, so on a break id names the
      // view that was absent, e.g. R.id.search_badge if the badge is missing.
      id = R.id.search_badge;
      TextView searchBadge = ViewBindings.findChildViewById(rootView, id);
      if (searchBadge == null) {
        break missingId;
      }

      // The root is used directly, not searched for, so searchContainer can never cause the
      // missing-id error; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout searchContainer = (LinearLayout) rootView;

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_close_btn;
      ImageView searchCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCloseButton == null) {
        break missingId;
      }

      id = R.id.search_edit_frame;
      LinearLayout searchEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchEditFrame == null) {
        break missingId;
      }

      id = R.id.search_go_btn;
      ImageView searchGoButton = ViewBindings.findChildViewById(rootView, id);
      if (searchGoButton == null) {
        break missingId;
      }

      id = R.id.search_iv_back;
      ImageView searchBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchBackIcon == null) {
        break missingId;
      }

      id = R.id.search_mag_icon;
      ImageView searchMagnifierIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchMagnifierIcon == null) {
        break missingId;
      }

      id = R.id.search_plate;
      LinearLayout searchPlate = ViewBindings.findChildViewById(rootView, id);
      if (searchPlate == null) {
        break missingId;
      }

      id = R.id.search_src_text;
      SearchView.SearchAutoComplete searchSrcText = ViewBindings.findChildViewById(rootView, id);
      if (searchSrcText == null) {
        break missingId;
      }

      id = R.id.search_voice_btn;
      ImageView searchVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (searchVoiceButton == null) {
        break missingId;
      }

      id = R.id.submit_area;
      LinearLayout submitArea = ViewBindings.findChildViewById(rootView, id);
      if (submitArea == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the same root is passed twice, once as
      // rootView and once as searchContainer.
      return new ToolbarSearchViewBinding((LinearLayout) rootView, searchBadge, searchContainer,
          searchButton, searchCloseButton, searchEditFrame, searchGoButton, searchBackIcon,
          searchMagnifierIcon, searchPlate, searchSrcText, searchVoiceButton, submitArea);
    }
    // getResourceName turns the failing numeric id into its full resource name, so the message
    // points at the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
