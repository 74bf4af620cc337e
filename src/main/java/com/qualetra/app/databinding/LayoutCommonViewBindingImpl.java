/*
 * Binds a layout whose root LinearLayout holds an OptionSelectorLayout, a PopupCloseLayout, a
 * SearchLayout and a RelativeLayout container. These map to slots 1 to 4 and go to
 * LayoutCommonViewBinding in that order, and mapBindings gets a size of 5 for the four ids plus
 * the root. After the constructor clears the root tag and links the root, invalidateAll sets the
 * one dirty bit. executeBindings clears that bit and binds nothing.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Concrete binding for layout_common_view. It declares no variables and only maps views.
 */
public class LayoutCommonViewBindingImpl extends LayoutCommonViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 line up with the parent constructor's argument order. A new id must take
        // slot 5, and the size passed to mapBindings must grow to match.
        sViewsWithIds.put(R.id.optionSelector, 1);
        sViewsWithIds.put(R.id.popupClose, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.container, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCommonViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutCommonViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's actual class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.qualetra.app.widgets.selector.OptionSelectorLayout) bindings[1]
            , (com.qualetra.app.widgets.PopupCloseLayout) bindings[2]
            , (com.qualetra.app.widgets.search.SearchLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks a pending pass.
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
        // Every id is reported as accepted; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; there is nothing to bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
