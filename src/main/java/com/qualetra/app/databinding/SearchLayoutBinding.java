package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

/**
 * Data binding base for layout_search_view, holding 27 views. The fields are marked NonNull, but
 * the constructor stores whatever it is given without checks.
 */
public abstract class SearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonVoice;

  @NonNull
  public final ImageButton buttonCamera;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final RecyclerView listRecent;

  @NonNull
  public final RecyclerView listPopular;

  @NonNull
  public final RecyclerView listSuggest;

  @NonNull
  public final RecyclerView listHistory;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerSide;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final View viewOverlay;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final LinearLayout layoutRecent;

  /**
   * layoutPopular is a RelativeLayout, while the other section containers are LinearLayouts. Its
   * type must match the layout, or the binding's cast fails.
   */
  @NonNull
  public final RelativeLayout layoutPopular;

  @NonNull
  public final LinearLayout layoutSuggest;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * Views are assigned strictly by argument position. Several arguments share a type: five
   * ImageButtons, four RecyclerViews, four plain Views and three TextViews. Swapped arguments
   * therefore still compile but bind the wrong view.
   */
  protected SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack, ImageButton buttonDelete, ImageButton buttonVoice,
      ImageButton buttonCamera, ImageButton buttonClose, TextView textTitle, TextView textSubtitle,
      EditText editSearch, RecyclerView listRecent, RecyclerView listPopular,
      RecyclerView listSuggest, RecyclerView listHistory, TextView textEmpty, View dividerTop,
      View dividerMiddle, View dividerBottom, View dividerSide, RelativeLayout layoutHeader,
      View viewOverlay, TextView textCount, LinearLayout layoutRecent, RelativeLayout layoutPopular,
      LinearLayout layoutSuggest, LinearLayout layoutHistory, LinearLayout layoutFooter,
      RelativeLayout layoutContent, LinearLayout layoutRoot) {
    // _localFieldCount is handed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonDelete = buttonDelete;
    this.buttonVoice = buttonVoice;
    this.buttonCamera = buttonCamera;
    this.buttonClose = buttonClose;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.editSearch = editSearch;
    this.listRecent = listRecent;
    this.listPopular = listPopular;
    this.listSuggest = listSuggest;
    this.listHistory = listHistory;
    this.textEmpty = textEmpty;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.dividerSide = dividerSide;
    this.layoutHeader = layoutHeader;
    this.viewOverlay = viewOverlay;
    this.textCount = textCount;
    this.layoutRecent = layoutRecent;
    this.layoutPopular = layoutPopular;
    this.layoutSuggest = layoutSuggest;
    this.layoutHistory = layoutHistory;
    this.layoutFooter = layoutFooter;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form never attaches the view, because it passes a null root and false.
    return ViewDataBinding.<SearchLayoutBinding>inflateInternal(inflater, R.layout.layout_search_view, null, false, component);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind path uses layout_search_view. The layout file name differs from the
    // class name.
    return ViewDataBinding.<SearchLayoutBinding>inflateInternal(inflater, R.layout.layout_search_view, root, attachToRoot, component);
  }

  public static SearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is bound through the layout_search_view id, and the result is cast to this type.
    return (SearchLayoutBinding)bind(component, view, R.layout.layout_search_view);
  }
}
