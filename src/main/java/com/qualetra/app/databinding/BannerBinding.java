/*
 * Declares a data-binding type with a single view, bannerImage, for the
 * view_item_category_mid_list layout. Every static factory routes to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout ID. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The class is abstract,
 * so the concrete instance comes from the data binding library and is cast back to this type.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public abstract class BannerBinding extends ViewDataBinding {

    // 뷰 변수들
    @NonNull
    public final ImageView bannerImage;

    // 생성자
    protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ImageView bannerImage
    ) {
        // The binding component, root and local field count go unchanged to ViewDataBinding, which
        // owns the observation of bound fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroups, boolean b) {
        return inflate(inflater, viewGroups, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroups, boolean b,
                                                  @Nullable Object object) {
        // The cast requires the binding created for this layout to extend BannerBinding. b decides
        // whether the inflated root is attached to viewGroups.
        return (BannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_item_category_mid_list, viewGroups, b, object);
    }

    @Deprecated
    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object object) {
        // No parent and no attachment, so the root's XML layout params are not applied to any
        // container.
        return (BannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_item_category_mid_list, null, false, object);
    }

    public static BannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BannerBinding bind(@NonNull View view, @Nullable Object object) {
        // Binds an existing view tree instead of inflating one; the view must have been inflated
        // from the same layout ID.
        return (BannerBinding)ViewDataBinding.bind(object, view, R.layout.view_item_category_mid_list);
    }
}
