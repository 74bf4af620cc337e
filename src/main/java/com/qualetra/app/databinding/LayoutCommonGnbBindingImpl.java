/*
 * Builds the binding for the common GNB layout. mapBindings fills a 17-entry array from the slot
 * table, and the private constructor casts each entry and passes it to LayoutCommonGnbBinding. The
 * binding then links itself to the root and schedules a first pass. The only state is dirtyFlags,
 * guarded by the instance lock: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it. With no variables or observed fields, a pass changes no view.
 */
package com.qualetra.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Data binding for the common GNB layout, with 16 mapped views and no variables.
 */
public class LayoutCommonGnbBindingImpl extends LayoutCommonGnbBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null tells mapBindings that there are no include tags to resolve at this level.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the tagged root, so ids
        // start at 1. The count passed to mapBindings must be 17: 16 ids plus the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_rl_search_title, 1);
        sViewsWithIds.put(R.id.common_rl_title, 2);
        sViewsWithIds.put(R.id.viewGnbLeft, 3);
        sViewsWithIds.put(R.id.common_bt_back, 4);
        sViewsWithIds.put(R.id.menu_cart, 5);
        sViewsWithIds.put(R.id.gnb_searchview, 6);
        sViewsWithIds.put(R.id.gnb_home, 7);
        sViewsWithIds.put(R.id.viewGnbBrandLogo, 8);
        sViewsWithIds.put(R.id.menu_title, 9);
        sViewsWithIds.put(R.id.menu_img_lottie, 10);
        sViewsWithIds.put(R.id.txtGnbBrandLabel, 11);
        sViewsWithIds.put(R.id.menu_img_txt, 12);
        sViewsWithIds.put(R.id.viewGnbRight, 13);
        sViewsWithIds.put(R.id.txtCartCount, 14);
        sViewsWithIds.put(R.id.txtGnbTabItemStyle, 15);
        sViewsWithIds.put(R.id.tabArea, 16);
    }

    public LayoutCommonGnbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor, so each view is located once and
        // afterwards only cast.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutCommonGnbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so each index must
        // match the slot put above. A wrong index throws ClassCastException or binds the wrong
        // view. Slot 1 is an included layout: it is wrapped with ViewSearchLayoutBinding.bind when
        // found and passed as null when absent.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (bindings[1] != null) ? com.qualetra.app.databinding.ViewSearchLayoutBinding.bind((View) bindings[1]) : null
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            );
        // Clears the binding tag the layout put on this view.
        ((View) bindings[0]).setTag(null);
        // Links the root view to this binding once its layout tag has been cleared.
        setRootTag(root);
        // Schedules the first executeBindings pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set; this narrows it to bit 0, the only flag.
                dirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the all-ones start value before the constructor
            // narrows it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observed change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets every bit so hasPendingBindings turns false; no view is touched.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
