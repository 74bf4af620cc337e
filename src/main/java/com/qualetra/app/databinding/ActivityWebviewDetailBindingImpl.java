/*
 * Binding for the detail web view layout that maps the root RelativeLayout, an MWebview and an
 * FnbLayout and hands the two children to superclass fields. Construction maps the views, attaches
 * the binding to the root and marks it pending once; it has no variables, includes or observed
 * fields to track after that.
 */
package com.qualetra.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualetra.app.R;

/**
 * Concrete binding for activity_webview_detail. It declares no variables or expressions and only
 * maps views.
 */
public class ActivityWebviewDetailBindingImpl extends ActivityWebviewDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are slots in the bindings array: 0 is the root, 1 the webview and 2 the
        // fnbLayout. The count 3 passed to mapBindings covers these three slots.
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.fnbLayout, 2);
    }
    /**
     * Starts as all ones, so hasPendingBindings() reports true until executeBindings() first
     * clears it.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityWebviewDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the FnbLayout before the MWebview, the reverse of their slot order
        // (2, then 1).
        super(bindingComponent, root, 0
            , (com.qualetra.app.widgets.fnb.FnbLayout) bindings[2]
            , (com.qualetra.app.webview.util.MWebview) bindings[1]
            );
        // The root must be a RelativeLayout, or this cast throws.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it. setRootTag then ties this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and schedules a rebind. executeBindings() resets them to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any call after construction puts the binding back into the pending state until
                // the next executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check runs under the lock that invalidateAll and executeBindings also take, so it
        // sees their latest write.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist: any id and value are accepted and ignored, and true is always
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running bindings only clears the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every field change is refused.
        return false;
    }

}
