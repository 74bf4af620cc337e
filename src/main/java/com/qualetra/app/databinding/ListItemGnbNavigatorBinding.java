/*
 * Holds the views of list_item_gnb_navigator as an abstract ViewDataBinding: two image-and-text
 * pairs in RelativeLayout containers and a divider. Static bind and inflate calls produce the
 * instance. Those without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which name the layout id and cast the ViewDataBinding result to this type.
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

public abstract class ListItemGnbNavigatorBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout secondLayout;

    /**
     * Each view is assigned once, and since every field is final, the set of views is fixed for
     * the life of the binding.
     */
    protected ListItemGnbNavigatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView firstImage, ImageView secondImage, TextView firstText, TextView secondText,
                                           RelativeLayout firstLayout, View divider, RelativeLayout secondLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstLayout = firstLayout;
        this.divider = divider;
        this.secondLayout = secondLayout;
    }

    public static ListItemGnbNavigatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemGnbNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so this path resolves the same
        // list_item_gnb_navigator layout as the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    public static ListItemGnbNavigatorBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding the data-binding mapper creates for list_item_gnb_navigator; a view
        // from another layout fails the cast.
        return (ListItemGnbNavigatorBinding)bind(component, view, R.layout.list_item_gnb_navigator);
    }

    /**
     * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ListItemGnbNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The attach flag passes through, so attachToRoot true adds the inflated root to root.
        return (ListItemGnbNavigatorBinding)inflateInternal(inflater, R.layout.list_item_gnb_navigator, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemGnbNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ListItemGnbNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attach false, the caller adds the returned root to a container
        // itself.
        return (ListItemGnbNavigatorBinding)inflateInternal(inflater, R.layout.list_item_gnb_navigator, (ViewGroup)null, false, component);
    }
}
