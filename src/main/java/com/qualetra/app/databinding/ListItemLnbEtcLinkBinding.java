/*
 * Data binding class for a row of three links (start, center and end) below a divider, declaring
 * no variables. The constructor collects the root and sixteen IDed children with mapBindings and
 * passes only the sixteen children to the superclass. It keeps the root itself, clears the root's
 * tag, tags the root with this binding and schedules a rebind. Each rebind only clears the dirty
 * flag, since executeBindings writes no values.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public class ListItemLnbEtcLinkBinding extends ItemLnbMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewDivider, 1);
        sViewsWithIds.put(R.id.viewEtcLinkStart, 2);
        sViewsWithIds.put(R.id.imgEtcLinkStartHighlight, 3);
        sViewsWithIds.put(R.id.viewEtcLinkStartContent, 4);
        sViewsWithIds.put(R.id.imgEtcLinkStart, 5);
        sViewsWithIds.put(R.id.txtEtcLinkStart, 6);
        sViewsWithIds.put(R.id.viewEtcLinkCenter, 7);
        sViewsWithIds.put(R.id.imgEtcLinkCenterHighlight, 8);
        sViewsWithIds.put(R.id.viewEtcLinkCenterContent, 9);
        sViewsWithIds.put(R.id.imgEtcLinkCenter, 10);
        sViewsWithIds.put(R.id.txtEtcLinkCenter, 11);
        sViewsWithIds.put(R.id.viewEtcLinkEnd, 12);
        sViewsWithIds.put(R.id.imgEtcLinkEndHighlight, 13);
        sViewsWithIds.put(R.id.viewEtcLinkEndContent, 14);
        sViewsWithIds.put(R.id.imgEtcLinkEnd, 15);
        sViewsWithIds.put(R.id.txtEtcLinkEnd, 16);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ListItemLnbEtcLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 17 is the root plus sixteen mapped views. Example: txtEtcLinkEnd sits
        // in slot 16 and is passed as the eighth view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ListItemLnbEtcLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed grouped by type, first the six ImageViews, then the three TextViews,
        // then the layouts, so their order does not match slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[15]
            , (ImageView) bindings[13]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[12]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[4]
            );
        // The root in slot 0 is the only mapped view not handed to the superclass, so it is kept
        // here.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set, and this call from the constructor narrows
                // it to bit 0, the single pending rebind.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables exist, so clearing the flag under the same lock used by
            // hasPendingBindings completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
