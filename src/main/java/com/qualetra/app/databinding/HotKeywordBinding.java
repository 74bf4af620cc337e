/*
 * Abstract data-binding base for list_item_search_hot_keyword, which holds two keyword entries,
 * each with its own container layout, rank icon, rank text and keyword text. Fields with the first
 * prefix belong to one entry and fields with the second prefix to the other. The static bind and
 * inflate overloads route to ViewDataBinding's bind and inflateInternal with that layout ID. The
 * non-deprecated overloads supply DataBindingUtil.getDefaultComponent() as the component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Binding for the search hot keyword list item layout.
 */
public abstract class HotKeywordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstRankIcon;

  @NonNull
  public final ImageView secondRankIcon;

  @NonNull
  public final TextView firstKeywordText;

  @NonNull
  public final TextView firstRankText;

  @NonNull
  public final TextView secondKeywordText;

  @NonNull
  public final TextView secondRankText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Receives views that the caller has already resolved; the superclass keeps the component, root
   * and local field count.
   */
  protected HotKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstRankIcon, ImageView secondRankIcon, TextView firstKeywordText, TextView firstRankText,
      TextView secondKeywordText, TextView secondRankText, LinearLayout firstLayout, LinearLayout secondLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRankIcon = firstRankIcon;
    this.secondRankIcon = secondRankIcon;
    this.firstKeywordText = firstKeywordText;
    this.firstRankText = firstRankText;
    this.secondKeywordText = secondKeywordText;
    this.secondRankText = secondRankText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
  }

  /**
   * Fills in the default component, and the deprecated overload then does the lookup and the cast.
   */
  public static HotKeywordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotKeywordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the runtime returns for list_item_search_hot_keyword, treating view
    // as the root of that layout.
    return (HotKeywordBinding)bind(component, view, R.layout.list_item_search_hot_keyword);
  }

  @Deprecated
  @NonNull
  public static HotKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attach flag is passed through, so when attachToRoot is true the inflated item is added
    // to root.
    return (HotKeywordBinding)inflateInternal(inflater, R.layout.list_item_search_hot_keyword, root, attachToRoot, component);
  }

  @NonNull
  public static HotKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HotKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HotKeywordBinding)inflateInternal(inflater, R.layout.list_item_search_hot_keyword, null, false, component);
  }
}
