/*
 * Binds the footer layout's views to the fields of LayoutFooterBinding. A static table gives each
 * view id a slot, mapBindings fills a 22-entry array (the root in slot 0 plus 21 ids), and the
 * private constructor hands slots 1 to 21 to the parent in order. The class has no variables or
 * observed fields, so its only state is one dirty bit, read and written under the instance lock.
 * The constructor's invalidateAll sets that bit and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it.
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
 * Concrete binding for layout_common_footer. It declares no variables and only maps views.
 */
public class LayoutCommonFooterBinding extends LayoutFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags, so mapBindings is given null here.
        sIncludes = null;
        // Each id maps to its index in the bindings array. Slot 0 is the root, so ids start at 1,
        // and the count of 22 passed to mapBindings must equal the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutDocs, 1);
        sViewsWithIds.put(R.id.txtAddress, 2);
        sViewsWithIds.put(R.id.txtAddressTitle, 3);
        sViewsWithIds.put(R.id.txtBizRegNo, 4);
        sViewsWithIds.put(R.id.txtBizRegNoLink, 5);
        sViewsWithIds.put(R.id.txtBizRegNoTitle, 6);
        sViewsWithIds.put(R.id.txtCompanyName, 7);
        sViewsWithIds.put(R.id.txtContact, 8);
        sViewsWithIds.put(R.id.txtContactFree, 9);
        sViewsWithIds.put(R.id.txtContactFreeTitle, 10);
        sViewsWithIds.put(R.id.txtContactTitle, 11);
        sViewsWithIds.put(R.id.txtCopyright, 12);
        sViewsWithIds.put(R.id.txtDocLink1, 13);
        sViewsWithIds.put(R.id.txtDocLink2, 14);
        sViewsWithIds.put(R.id.txtDocLink3, 15);
        sViewsWithIds.put(R.id.txtDocLink4, 16);
        sViewsWithIds.put(R.id.txtDocLink5, 17);
        sViewsWithIds.put(R.id.txtHosting, 18);
        sViewsWithIds.put(R.id.txtHostingTitle, 19);
        sViewsWithIds.put(R.id.txtTelBizRegNo, 20);
        sViewsWithIds.put(R.id.txtTelBizRegNoTitle, 21);
    }
    /**
     * The root LinearLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCommonFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns the filled array, which the
        // private constructor then only casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutCommonFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Slot order matches the parent's parameter
        // order here, so bindings[1] is layoutDocs and bindings[21] is txtTelBizRegNoTitle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since nothing else is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because invalidateAll and executeBindings write the flag under
            // the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, yet every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing can mark the binding dirty through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
