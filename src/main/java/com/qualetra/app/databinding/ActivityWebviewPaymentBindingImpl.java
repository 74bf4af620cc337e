/*
 * Payment web view binding: construction maps the root and the webview, attaches the binding to
 * the root and invalidates once, and every later rebind only resets mDirtyFlags.
 */
package com.qualetra.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Binding with no variables and no observed fields. Only the webview child is mapped, and it goes
 * into the superclass field.
 */
public class ActivityWebviewPaymentBindingImpl extends ActivityWebviewPaymentBinding {

    /**
     * Null, because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // webview is placed in slot 1 of the array built by mapBindings, and slot 0 holds the
        // root. That is why the size passed below is 2.
        sViewsWithIds.put(R.id.webview, 1);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityWebviewPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, which agrees with an onFieldChange that takes no change.
        super(bindingComponent, root, 0
            , (com.qualetra.app.webview.util.MWebview) bindings[1]
            );
        // The root must be a RelativeLayout, or this cast throws.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared first, then setRootTag attaches this binding to the root view
        // so it can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the binding as pending, so the first rebind runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single dirty bit and schedules a rebind. executeBindings clears the bit,
                // so hasPendingBindings is true only in between.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the first executeBindings the field is either all ones from its initializer
            // or 0x1 from invalidateAll, and both read as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value and always answers true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Runs under the same lock as invalidateAll, so a clear and a set never interleave.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
