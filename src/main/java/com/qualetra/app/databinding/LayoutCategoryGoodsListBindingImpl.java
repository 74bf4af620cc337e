/*
 * Data binding for layout_category_goods_list, whose LinearLayout root holds four container
 * layouts with five included bindings inside them. This class registers each include as contained,
 * observes it as local fields 0 to 4, and forwards invalidation, pending checks, lifecycle owner
 * and execution to all five. A change reported by any child sets that child's bit in mDirtyFlags,
 * and a full invalidation sets bit 5. executeBindings clears every bit and then runs each child's
 * pending bindings.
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
 * Concrete binding for layout_category_goods_list. It declares no variables and only maps views.
 */
public class LayoutCategoryGoodsListBindingImpl extends LayoutCategoryGoodsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each include sits in the container the holder shows for its kind of row; the containers
        // are found by their binding tags (6 to 9).
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Binding slot 6 is the container that holds two view_item_category_list includes, which
        // are mapped to slots 4 and 5.
        sIncludes.setIncludes(6,
            new String[] {"view_item_category_list", "view_item_category_list"},
            new int[] {4, 5},
            new int[] {R.layout.view_item_category_list, R.layout.view_item_category_list});
        // Containers 7, 8 and 9 each hold one include, mapped to slots 1, 2 and 3.
        sIncludes.setIncludes(7, new String[] {"view_item_category_mid_list"}, new int[] {1}, new int[] {R.layout.view_item_category_mid_list});
        sIncludes.setIncludes(8, new String[] {"view_item_category_list_big"}, new int[] {2}, new int[] {R.layout.view_item_category_list_big});
        sIncludes.setIncludes(9, new String[] {"view_item_category_list_detail"}, new int[] {3}, new int[] {R.layout.view_item_category_list_detail});
        // Null because no view is looked up by id; every slot besides the root comes from includes
        // or binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCategoryGoodsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover the root at 0, the five includes at 1 to 5 and the four containers at 6
        // to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutCategoryGoodsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields, one per included binding. The slots are passed in order: includes
        // 1 to 5, then containers 6 to 9.
        super(bindingComponent, root, 5
            , (com.qualetra.app.databinding.BannerBinding) bindings[1]
            , (com.qualetra.app.databinding.BigCategoryListBinding) bindings[2]
            , (com.qualetra.app.databinding.CategoryGoodsItemBinding) bindings[3]
            , (com.qualetra.app.databinding.CategoryProductItemBase) bindings[4]
            , (com.qualetra.app.databinding.CategoryProductItemBase) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each contained binding is observed, and its changes come back through onFieldChange with
        // its local field id.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.filterBinding);
        setContainedBinding(this.sortBinding);
        setContainedBinding(this.listBinding);
        setContainedBinding(this.emptyBinding);
        setRootTag(root);
        // Children must be registered before this call, because invalidateAll forwards to every
        // one of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is 1 shifted left by 5, the first bit above the five child bits 0 to 4, so
                // it marks a whole-layout rebind without claiming any child changed.
                mDirtyFlags = 0x20L;
        }
        // Each child gets its own invalidation, so the coming rebind refreshes the included
        // layouts as well.
        headerBinding.invalidateAll();
        filterBinding.invalidateAll();
        sortBinding.invalidateAll();
        listBinding.invalidateAll();
        emptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts, even when this binding's own flags are clear.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (filterBinding.hasPendingBindings()) {
            return true;
        }
        if (sortBinding.hasPendingBindings()) {
            return true;
        }
        if (listBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyBinding.hasPendingBindings()) {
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
        // Forwarded so every included binding observes under the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        filterBinding.setLifecycleOwner(lifecycleOwner);
        sortBinding.setLifecycleOwner(lifecycleOwner);
        listBinding.setLifecycleOwner(lifecycleOwner);
        emptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field id 0 stands for any change of an included binding
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == 0) {
            synchronized(this) {
                    // Sets the bit for the reporting child. For example, local field 3 ORs in 1
                    // shifted left by 3, which is 8.
                    mDirtyFlags |= 1L << localFieldId;
            }
            // true tells the base class the change was handled and a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the children run, so a child change that arrives meanwhile sets a
            // fresh bit rather than being wiped out.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs only the pending bindings of each child, in field-id order.
        executeBindingsOn(headerBinding);
        executeBindingsOn(filterBinding);
        executeBindingsOn(sortBinding);
        executeBindingsOn(listBinding);
        executeBindingsOn(emptyBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
