/*
 * Declares the base binding for the layout_search_view layout, holding typed references to its
 * buttons, search field, four keyword lists, dividers and section containers. The static inflate
 * and bind methods give that layout id to ViewDataBinding, which builds the concrete binding, and
 * cast the result to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent. A subclass finds the views and passes them to the protected
 * constructor, which only stores them.
 */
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

public abstract class SearchLayoutBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once by the constructor.
   */
  @NonNull
  public final ImageButton btnGnbClose;

  @NonNull
  public final ImageButton btnClearKeyword;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ImageButton btnFullScreen;

  @NonNull
  public final ImageButton btnRecentDelete;

  @NonNull
  public final TextView btnRecentMore;

  @NonNull
  public final TextView btnTrendMore;

  @NonNull
  public final EditText viewSearchEdit;

  @NonNull
  public final RecyclerView listRecentKeyword;

  @NonNull
  public final RecyclerView listHotKeyword;

  @NonNull
  public final RecyclerView listAutoComplete;

  @NonNull
  public final RecyclerView listRecommendKeyword;

  @NonNull
  public final TextView btnSearchClearAll;

  /**
   * This and the other fields typed as plain View (dividerMiddle, btnAdSearch, dividerSide,
   * viewGnb) expose only View methods; any narrower use needs a cast.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View btnAdSearch;

  @NonNull
  public final View dividerSide;

  @NonNull
  public final RelativeLayout viewGnbSearch;

  @NonNull
  public final View viewGnb;

  @NonNull
  public final TextView textUpdateTime;

  @NonNull
  public final LinearLayout viewRecentKeyword;

  @NonNull
  public final RelativeLayout viewHotKeyword;

  @NonNull
  public final LinearLayout viewAutoComplete;

  @NonNull
  public final LinearLayout viewRecommendKeyword;

  @NonNull
  public final LinearLayout viewNoResult;

  @NonNull
  public final RelativeLayout viewSearchContent;

  @NonNull
  public final LinearLayout viewSearchDefault;

  /**
   * Arguments are positional and several share a type (four RecyclerViews, five Views, five
   * ImageButtons, four TextViews, five LinearLayouts), so a subclass that swaps two of them still
   * compiles but binds the wrong view; the order must follow the field order above.
   */
  protected SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnGnbClose, ImageButton btnClearKeyword, ImageButton btnSearch,
      ImageButton btnFullScreen, ImageButton btnRecentDelete, TextView btnRecentMore, TextView btnTrendMore,
      EditText viewSearchEdit, RecyclerView listRecentKeyword, RecyclerView listHotKeyword,
      RecyclerView listAutoComplete, RecyclerView listRecommendKeyword, TextView btnSearchClearAll, View dividerTop,
      View dividerMiddle, View btnAdSearch, View dividerSide, RelativeLayout viewGnbSearch,
      View viewGnb, TextView textUpdateTime, LinearLayout viewRecentKeyword, RelativeLayout viewHotKeyword,
      LinearLayout viewAutoComplete, LinearLayout viewRecommendKeyword, LinearLayout viewNoResult,
      RelativeLayout viewSearchContent, LinearLayout viewSearchDefault) {
    // _localFieldCount comes from the subclass and is passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGnbClose = btnGnbClose;
    this.btnClearKeyword = btnClearKeyword;
    this.btnSearch = btnSearch;
    this.btnFullScreen = btnFullScreen;
    this.btnRecentDelete = btnRecentDelete;
    this.btnRecentMore = btnRecentMore;
    this.btnTrendMore = btnTrendMore;
    this.viewSearchEdit = viewSearchEdit;
    this.listRecentKeyword = listRecentKeyword;
    this.listHotKeyword = listHotKeyword;
    this.listAutoComplete = listAutoComplete;
    this.listRecommendKeyword = listRecommendKeyword;
    this.btnSearchClearAll = btnSearchClearAll;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.btnAdSearch = btnAdSearch;
    this.dividerSide = dividerSide;
    this.viewGnbSearch = viewGnbSearch;
    this.viewGnb = viewGnb;
    this.textUpdateTime = textUpdateTime;
    this.viewRecentKeyword = viewRecentKeyword;
    this.viewHotKeyword = viewHotKeyword;
    this.viewAutoComplete = viewAutoComplete;
    this.viewRecommendKeyword = viewRecommendKeyword;
    this.viewNoResult = viewNoResult;
    this.viewSearchContent = viewSearchContent;
    this.viewSearchDefault = viewSearchDefault;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attach false: the returned binding's root is detached, and its layout
    // attributes are not resolved against any parent.
    return ViewDataBinding.<SearchLayoutBinding>inflateInternal(inflater, R.layout.layout_search_view, null, false, component);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchLayoutBinding>inflateInternal(inflater, R.layout.layout_search_view, root, attachToRoot, component);
  }

  public static SearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from layout_search_view; the layout id tells ViewDataBinding
    // which binding to build for it.
    return (SearchLayoutBinding)bind(component, view, R.layout.layout_search_view);
  }
}
