/*
 * Holds typed references to the nested bindings and linear layouts of layout_category_goods_list,
 * and offers static factories that build the binding through the data binding library. The inflate
 * and bind overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and
 * forward it. The overloads that take a component pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Because the class is abstract, the
 * library maps that id to the concrete subclass it constructs. Every field is final and set once
 * in the constructor.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Abstract, so callers obtain instances only through the static factories, which go through the
 * library's mapping of the layout id.
 */
public abstract class LayoutCategoryGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final BannerBinding headerBinding;

  @NonNull
  public final BigCategoryListBinding filterBinding;

  @NonNull
  public final CategoryGoodsItemBinding sortBinding;

  @NonNull
  public final CategoryProductItemBase listBinding;

  @NonNull
  public final CategoryProductItemBase emptyBinding;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout footerLayout;

  protected LayoutCategoryGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           BannerBinding headerBinding, BigCategoryListBinding filterBinding,
                                           CategoryGoodsItemBinding sortBinding,
                                           CategoryProductItemBase listBinding,
                                           CategoryProductItemBase emptyBinding, LinearLayout contentLayout,
                                           LinearLayout loadingLayout, LinearLayout bottomLayout,
                                           LinearLayout footerLayout) {
    // The base class takes the binding component, the root view and _localFieldCount, which sizes
    // its table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.filterBinding = filterBinding;
    this.sortBinding = sortBinding;
    this.listBinding = listBinding;
    this.emptyBinding = emptyBinding;
    this.contentLayout = contentLayout;
    this.loadingLayout = loadingLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static LayoutCategoryGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil.getDefaultComponent(), so callers who do not pass
    // one share the application-wide default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCategoryGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, so no cast is needed. The layout id must
    // match the one used in bind so that both paths yield the same subclass.
    return ViewDataBinding.<LayoutCategoryGoodsListBinding>inflateInternal(inflater, R.layout.layout_category_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCategoryGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the three-argument form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCategoryGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the inflated root detached.
    return ViewDataBinding.<LayoutCategoryGoodsListBinding>inflateInternal(inflater, R.layout.layout_category_goods_list, null, false, component);
  }

  public static LayoutCategoryGoodsListBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one; the default component
    // applies.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCategoryGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type; the cast holds only if the view was inflated
    // from this same layout id.
    return (LayoutCategoryGoodsListBinding)bind(component, view, R.layout.layout_category_goods_list);
  }
}
