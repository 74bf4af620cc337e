/*
 * Data binding class for a list item made of a brand area and a theme area, each with icons and
 * labels, that declares no variables. The constructor collects the root and ten IDed children with
 * mapBindings and hands all eleven views to the superclass. It then tags the root and schedules a
 * rebind. The dirty-flag methods only track whether that single rebind is still pending, because
 * executeBindings writes nothing to the views.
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

public class ListItemFnbLinkBinding extends FnbLinkItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewFnbLinkBrand, 1);
        sViewsWithIds.put(R.id.viewFnbLinkBrandContent, 2);
        sViewsWithIds.put(R.id.txtFnbLinkLabel, 3);
        sViewsWithIds.put(R.id.imgFnbLinkIcon, 4);
        sViewsWithIds.put(R.id.imgFnbLinkView, 5);
        sViewsWithIds.put(R.id.viewFnbLinkTheme, 6);
        sViewsWithIds.put(R.id.viewFnbLinkThemeContent, 7);
        sViewsWithIds.put(R.id.viewSpaceTheme, 8);
        sViewsWithIds.put(R.id.imgFnbLinkThemeIcon, 9);
        sViewsWithIds.put(R.id.txtFnbLinkThemeLabel, 10);
    }

    public ListItemFnbLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 is the root plus ten mapped views. Example: txtFnbLinkLabel sits in
        // slot 3 and is passed as the first TextView argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemFnbLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order. The
        // root, bindings[0], goes in as the eighth view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (View) bindings[8]
            );
        // The tag on the superclass's layoutClick view is cleared before setRootTag tags the root
        // with this binding.
        this.layoutClick.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so after this call hasPendingBindings reports true until
                // executeBindings clears the flag.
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
        // There are no variables or observable fields to apply, so clearing the flag under the
        // lock is the whole binding step.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
