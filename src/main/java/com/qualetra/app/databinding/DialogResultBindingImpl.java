/*
 * Concrete binding for a result dialog layout. mapBindings walks the root once and fills a
 * four-slot array with the root and the three views registered by id, and the private constructor
 * hands those views to DialogResultBinding. The layout binds no variables or expressions, so the
 * binding cycle only tracks whether a rebind is pending. invalidateAll marks it and asks for a
 * rebind, and executeBindings clears the mark without touching any view. Every read and write of
 * that flag happens under the instance lock.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public class DialogResultBindingImpl extends DialogResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3. The constructor casts read these same numbers, so a renumbered entry must
        // change in both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewDialogClose, 1);
        sViewsWithIds.put(R.id.imgResultIcon, 2);
        sViewsWithIds.put(R.id.txtResultLabel, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public DialogResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at index 0 plus the three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass argument order differs from slot order: imgResultIcon (2), txtResultLabel
        // (3), then viewDialogClose (1).
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            );
        // The root is kept here rather than passed up. Its plain tag is cleared before setRootTag
        // attaches this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending rebind, so one bit is enough.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id because the superclass was given a local field count of 0, so
        // no observable field is ever registered that could change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag to 0 is the whole bind step. After it, hasPendingBindings returns
            // false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
