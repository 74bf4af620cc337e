/*
 * Binds the popup web-view screen: a root LinearLayout that holds an included top-area layout and
 * a web view. The constructor has mapBindings collect the three views into slots 0 to 2, passes
 * slots 1 and 2 to the superclass as the header and the web view, and marks everything dirty.
 * Dirty bits live in mDirtyFlags and are read and written under the instance lock. A change
 * reported by the header sets 0x1 and invalidateAll sets 0x2. executeBindings clears the bits and
 * then runs the header's own pending bindings.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public class ActivityPopupWebviewBinding extends PopupWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the included header, 2 the web view. setIncludes records
        // that the view in slot 0 contains the inc_popup_top_area include, whose binding lands in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"inc_popup_top_area"},
            new int[] {1},
            new int[] {R.layout.inc_popup_top_area});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPopupWebviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPopupWebviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The header is field 0, which onFieldChange
        // sends to onChangeHeader.
        super(bindingComponent, root, 1
            , (com.qualetra.app.databinding.PopupTopAreaBinding) bindings[1]
            , (com.qualetra.app.webview.util.MWebview) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root, which leaves the tag free
        // for app code.
        this.mboundView0.setTag(null);
        // Makes this the containing binding of the header, so rebind requests from the header are
        // forwarded here.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit. The header is invalidated separately because its
                // bindings are kept in its own object.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included header counts as pending here too, even when this binding's
        // own bits are clear.
        if (header.hasPendingBindings()) {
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
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.qualetra.app.databinding.PopupTopAreaBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.qualetra.app.databinding.PopupTopAreaBinding Header, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // The included header is the only part with work to run; this binding sets no view
        // properties itself.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
        flag mapping end*/
}
