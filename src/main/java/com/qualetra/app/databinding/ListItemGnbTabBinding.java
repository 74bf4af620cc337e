/*
 * Binds a tab item of the navigation bar, including a Lottie animation view, to GnbTabItemBinding.
 * mapBindings resolves the root and eight ids into nine slots. The private constructor passes
 * slots 1 to 8 to the parent in id order and keeps the root RelativeLayout as mboundView0. No
 * values are set on any view; the class only keeps the pending-rebind flag that invalidateAll
 * sets, executeBindings resets and hasPendingBindings reads.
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
 * Concrete binding for list_item_gnb_tab. It declares no variables and only maps views.
 */
public class ListItemGnbTabBinding extends GnbTabItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgGnbTabItem, 1);
        // lottieGnbTabFrame at slot 2 is cast to ConstraintLayout and lottieGnbTabItem at slot 3
        // to LottieAnimationView, so their layout types must match.
        sViewsWithIds.put(R.id.lottieGnbTabFrame, 2);
        sViewsWithIds.put(R.id.lottieGnbTabItem, 3);
        sViewsWithIds.put(R.id.viewGnbDot, 4);
        sViewsWithIds.put(R.id.txtGnbTabItem, 5);
        sViewsWithIds.put(R.id.tvCount, 6);
        sViewsWithIds.put(R.id.viewDivider, 7);
        sViewsWithIds.put(R.id.rlTxtGnbTabItem, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListItemGnbTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root at 0 and ids 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemGnbTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout's tag from the root before setRootTag puts this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id and object are ignored and true is returned, so no argument reaches the views.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
