/*
 * Declares the data-binding type for the list_item_lnb_brand_shop layout, exposing an ImageView
 * thumbImage, a TextView nameText and the RelativeLayout itemContainer. The three short overloads
 * pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads. Those give the layout
 * id to ViewDataBinding.inflateInternal or ViewDataBinding.bind and return the concrete subclass
 * that fills these fields through the protected constructor.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class LnbBrandShopItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout itemContainer;

  protected LnbBrandShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbImage, TextView nameText, RelativeLayout itemContainer) {
    // The views arrive as arguments, so this class does no lookup; each field is final and is set
    // once per binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbImage = thumbImage;
    this.nameText = nameText;
    this.itemContainer = itemContainer;
  }

  @NonNull
  public static LnbBrandShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LnbBrandShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LnbBrandShopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LnbBrandShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LnbBrandShopItemBinding>inflateInternal(inflater, R.layout.list_item_lnb_brand_shop, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LnbBrandShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return ViewDataBinding.<LnbBrandShopItemBinding>inflateInternal(inflater, R.layout.list_item_lnb_brand_shop, null, false, component);
  }

  @Deprecated
  public static LnbBrandShopItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LnbBrandShopItemBinding)bind(component, view, R.layout.list_item_lnb_brand_shop);
  }
}
