/*
 * Abstract data binding base for the list_item_lnb_my_brand layout that holds four of its views as
 * public fields. The static bind and inflate helpers pass the layout id to ViewDataBinding, which
 * builds the binding for that layout, and then cast the result to this type. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones that take it.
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

public abstract class LnbLinkBinding extends ViewDataBinding {
    @NonNull
    public final ImageView heartImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout linkLayout;
    @NonNull
    public final LinearLayout viewMoreLayout;

    protected LnbLinkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView heartImage,
                                           TextView nameText, LinearLayout linkLayout, LinearLayout viewMoreLayout) {
        // The superclass is built first with the local field count, and the four final view fields
        // are then set once.
        super(_bindingComponent, _root, _localFieldCount);
        this.heartImage = heartImage;
        this.nameText = nameText;
        this.linkLayout = linkLayout;
        this.viewMoreLayout = viewMoreLayout;
    }

    public static LnbLinkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LnbLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    public static LnbLinkBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding created for this layout extends LnbLinkBinding;
        // otherwise a ClassCastException is thrown.
        return (LnbLinkBinding)bind(component, view, R.layout.list_item_lnb_my_brand);
    }

    /**
     * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static LnbLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LnbLinkBinding)inflateInternal(inflater, R.layout.list_item_lnb_my_brand, root, attachToRoot, component);
    }

    @NonNull
    public static LnbLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static LnbLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the returned root gets no layout params from a
        // container.
        return (LnbLinkBinding)inflateInternal(inflater, R.layout.list_item_lnb_my_brand, (ViewGroup)null, false, component);
    }
}
