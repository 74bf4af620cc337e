/*
 * Abstract data binding base for layout_category_navi_list that exposes five views, among them a
 * RecyclerView and a title TextView, as public final fields. LayoutCategoryNaviListBinding extends
 * it and decides which mapped view fills each field. The static helpers pass the layout id to bind
 * or inflateInternal in ViewDataBinding and cast the result. Overloads with no component supply
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

/**
 * LayoutCategoryNaviList 공통 바인딩 클래스
 */
public abstract class NavInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final RecyclerView depthList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View vLine;
    @NonNull
    public final LinearLayout upDepthButton;

    protected NavInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          ImageView arrowIcon, RecyclerView depthList,
                          TextView titleText, View vLine, LinearLayout upDepthButton) {
        // super must run first; the five fields are then assigned in parameter order, so a
        // subclass sets the view-to-field mapping by the order of its arguments.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.depthList = depthList;
        this.titleText = titleText;
        this.vLine = vLine;
        this.upDepthButton = upDepthButton;
    }

    public static NavInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Shorthand that supplies the default component and delegates to the deprecated
        // four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    public static NavInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the binding created for this layout does not extend
        // NavInfoBinding.
        return (NavInfoBinding)bind(component, view, R.layout.layout_category_navi_list);
    }

    /**
     * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static NavInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NavInfoBinding)inflateInternal(inflater, R.layout.layout_category_navi_list, root, attachToRoot, component);
    }

    @NonNull
    public static NavInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static NavInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and no attach.
        return (NavInfoBinding)inflateInternal(inflater, R.layout.layout_category_navi_list, (ViewGroup)null, false, component);
    }

}
