/*
 * Gives typed access to the MWebview in the activity_webview_big_event layout on top of AndroidX
 * ViewDataBinding. The bind and inflate overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads that take one. Those overloads give the layout id
 * to ViewDataBinding's bind or inflateInternal and cast the result to this type. The class is
 * abstract, so instances come from those static calls rather than from the constructor.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;
import com.qualetra.app.webview.util.MWebview;

public abstract class ActivityWebviewBigEventBinding extends ViewDataBinding {
    @NonNull
    public final MWebview webview;

    /**
     * ViewDataBinding receives the root, component and local field count; the webview reference is
     * stored once in a final field.
     */
    protected ActivityWebviewBigEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             MWebview webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webview = webview;
    }

    public static ActivityWebviewBigEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebviewBigEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    public static ActivityWebviewBigEventBinding bind(@NonNull View view, @Nullable Object component) {
        // bind resolves the binding registered for activity_webview_big_event, so the cast depends
        // on the view coming from that layout.
        return (ActivityWebviewBigEventBinding)bind(component, view, R.layout.activity_webview_big_event);
    }

    /**
     * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ActivityWebviewBigEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityWebviewBigEventBinding)inflateInternal(inflater, R.layout.activity_webview_big_event, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebviewBigEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
     */
    @Deprecated
    @NonNull
    public static ActivityWebviewBigEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false inflates the layout detached, so the caller must add the
        // returned root to a container itself.
        return (ActivityWebviewBigEventBinding)inflateInternal(inflater, R.layout.activity_webview_big_event, (ViewGroup)null, false, component);
    }
}
