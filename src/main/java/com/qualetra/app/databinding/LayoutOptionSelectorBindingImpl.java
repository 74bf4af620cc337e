/*
 * Binds the option selector layout, which includes inc_popup_top_area as a nested binding.
 * sIncludes tells mapBindings that slot 5 holds that include inside the root (index 0), while
 * sViewsWithIds fills slots 1 to 4 and 6, giving 7 entries. The nested binding is registered as
 * contained and receives every invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings call, so the two stay in step. Dirty bit 0 tracks the include and bit 1 tracks
 * this binding.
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
 * Concrete binding for layout_option_selector. It declares no variables and only maps views.
 */
public class LayoutOptionSelectorBindingImpl extends LayoutOptionSelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 7 to match the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0 is the root that holds the include. The include tag name, its slot 5 and its
        // layout resource are parallel arrays, so they must keep the same length and order.
        sIncludes.setIncludes(0,
            new String[] {"inc_popup_top_area"},
            new int[] {5},
            new int[] {R.layout.inc_popup_top_area});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvList, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.llOptions, 3);
        sViewsWithIds.put(R.id.viewLayoutDimming, 4);
        // Slot 5 is skipped because the include fills it.
        sViewsWithIds.put(R.id.llFooter, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutOptionSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutOptionSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local field for the included binding, which bit 0 of the flags
        // tracks.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (com.qualetra.app.databinding.PopupTopAreaBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.layoutPopupTop);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is this binding's own flag; bit 0 stays free for the include.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the include, so a full rebind covers it.
        layoutPopupTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the include counts as pending here even when this binding's own flags
        // are zero.
        if (layoutPopupTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include follows the same lifecycle.
        layoutPopupTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field id 0 stands for any change of an included binding
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                    // For example, localFieldId 0 gives 1L << 0 = 0x1, which is ORed in alongside
                    // any bit 1 already set.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pass after this binding's flags are cleared.
        executeBindingsOn(layoutPopupTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
