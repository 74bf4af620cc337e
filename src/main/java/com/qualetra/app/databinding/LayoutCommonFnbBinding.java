/*
 * Concrete binding for the common floating-button layout. mapBindings places the root
 * RelativeLayout and twenty tagged views into a 21-slot array. The private constructor then hands
 * the twenty views to FnbLayoutBinding in that superclass's parameter order. The layout declares
 * no variables or observed fields, so the dirty flags only track whether a rebind is pending, and
 * executeBindings clears them without touching any view.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.qualetra.app.R;

public class LayoutCommonFnbBinding extends FnbLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view ID maps to its own slot; slot numbers 1 to 20 must stay unique and below the
        // 21 passed to mapBindings, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewFloatingButton, 1);
        sViewsWithIds.put(R.id.btnFloatingDiverLottie, 2);
        sViewsWithIds.put(R.id.btnFloatingDiver, 3);
        sViewsWithIds.put(R.id.btnFloatingTalk, 4);
        sViewsWithIds.put(R.id.btnFloatingGoTop, 5);
        sViewsWithIds.put(R.id.viewFnbDimming, 6);
        sViewsWithIds.put(R.id.viewFnbBackground, 7);
        sViewsWithIds.put(R.id.viewCommonFnb, 8);
        sViewsWithIds.put(R.id.viewFnbMenuContent, 9);
        sViewsWithIds.put(R.id.viewFnbMenuLayout, 10);
        sViewsWithIds.put(R.id.viewFnbMenu1, 11);
        sViewsWithIds.put(R.id.imgFnbMenu1, 12);
        sViewsWithIds.put(R.id.viewFnbMenu2, 13);
        sViewsWithIds.put(R.id.imgFnbMenu2, 14);
        sViewsWithIds.put(R.id.viewFnbMenu3, 15);
        sViewsWithIds.put(R.id.imgFnbMenu3, 16);
        sViewsWithIds.put(R.id.viewFnbMenu4, 17);
        sViewsWithIds.put(R.id.imgFnbMenu4, 18);
        sViewsWithIds.put(R.id.imgFnbCenterButton, 19);
        sViewsWithIds.put(R.id.imgFnbCenterBg, 20);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public LayoutCommonFnbBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one root slot plus the twenty IDs registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutCommonFnbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. The first
        // argument is slot 3 (btnFloatingDiver) and the second is slot 2 (btnFloatingDiverLottie),
        // so a change to either the slot table or this list needs a matching change to the other.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LottieAnimationView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[20]
            , (RelativeLayout) bindings[19]
            , (ImageView) bindings[12]
            , (ImageView) bindings[14]
            , (ImageView) bindings[16]
            , (ImageView) bindings[18]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[1]
            , (View) bindings[7]
            , (View) bindings[6]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[17]
            , (RelativeLayout) bindings[9]
            , (LinearLayout) bindings[10]
            );
        // Slot 0 is the root; it is kept here rather than passed to the superclass.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind is called outside the lock, after the flag is set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. The field starts at all ones and
            // invalidateAll leaves it at 1, so this stays true until executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable ID is accepted and ignored, because no variable is declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
