/*
 * Holds the views of layout_category_recommend_item as an abstract ViewDataBinding: an included
 * RecommendItemBinding header, an icon, a label, a container and two RelativeLayouts. Static
 * inflate and bind calls build it for that layout id. Those without a component forward
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class RecommendListBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout, so the header's views are reached through it rather
   * than as Views of this class.
   */
  @NonNull
  public final RecommendItemBinding includedHeader;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlFirst;

  @NonNull
  public final RelativeLayout rlSecond;

  @NonNull
  public final TextView tvLabel;

  /**
   * Stores the six references once after ViewDataBinding records the root, component and local
   * field count.
   */
  protected RecommendListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecommendItemBinding includedHeader, ImageView ivIcon, LinearLayout llContainer,
      RelativeLayout rlFirst, RelativeLayout rlSecond, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedHeader = includedHeader;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.rlFirst = rlFirst;
    this.rlSecond = rlSecond;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static RecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root as part of inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecommendListBinding>inflateInternal(inflater, R.layout.layout_category_recommend_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must place the returned root in a container.
    return ViewDataBinding.<RecommendListBinding>inflateInternal(inflater, R.layout.layout_category_recommend_item, null, false, component);
  }

  public static RecommendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommendListBinding bind(@NonNull View view, @Nullable Object component) {
    // The class name differs from layout_category_recommend_item; bind resolves by that layout id,
    // and the cast requires a view from that layout.
    return (RecommendListBinding)bind(component, view, R.layout.layout_category_recommend_item);
  }
}
