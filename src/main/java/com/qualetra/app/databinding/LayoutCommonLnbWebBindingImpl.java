/*
 * Binds a layout whose RelativeLayout root holds an MWebview and a ProgressBar, passing both to
 * LayoutCommonLnbWebBinding. The constructor casts the mapped slots, links the root and schedules
 * a first pass. A single dirty bit, read and written under the instance lock, is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings, which binds
 * nothing.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;
import com.qualetra.app.webview.util.MWebview;

public class LayoutCommonLnbWebBindingImpl extends LayoutCommonLnbWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers index the mapBindings array. Slot 0 is the root, so lnbWebview and
        // lnbProgressBar take 1 and 2.
        sViewsWithIds.put(R.id.lnbWebview, 1);
        sViewsWithIds.put(R.id.lnbProgressBar, 2);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutCommonLnbWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root slot plus the two mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCommonLnbWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the progress bar before the web view, the reverse of slot order.
        // Swapping them would cast the wrong view.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (MWebview) bindings[1]
            );
        // Slot 0 holds the root, which must be a RelativeLayout or the cast fails.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0 alone.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, though no value is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pass; there are no expressions to run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
