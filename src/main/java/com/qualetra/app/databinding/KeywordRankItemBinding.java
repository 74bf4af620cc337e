/*
 * Binds a row of two parallel view groups, one using ids without the 2 suffix and one using ids
 * with it, each holding a LinearLayout, two TextViews and an ImageView. mapBindings fills nine
 * slots: slot 0 is the root LinearLayout, kept privately in keywordItemRoot, and slots 1 to 8 are
 * the ids in sViewsWithIds, handed to HotKeywordBinding. No variables or observable fields are
 * declared, so a rebind only resets mDirtyFlags. invalidateAll sets that flag and
 * hasPendingBindings reads it, both under this object's lock.
 */
package com.qualetra.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public class KeywordRankItemBinding extends HotKeywordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 hold the first group and slots 5 to 8 the second. The highest slot, 8, plus
        // the root's slot 0 gives the array size of 9 passed to mapBindings.
        sViewsWithIds.put(R.id.viewKeywordItem, 1);
        sViewsWithIds.put(R.id.txtKeywordRank, 2);
        sViewsWithIds.put(R.id.txtKeywordLabel, 3);
        sViewsWithIds.put(R.id.imgKeywordRank, 4);
        sViewsWithIds.put(R.id.viewKeywordItem2, 5);
        sViewsWithIds.put(R.id.txtKeywordRank2, 6);
        sViewsWithIds.put(R.id.txtKeywordLabel2, 7);
        sViewsWithIds.put(R.id.imgKeywordRank2, 8);
    }
    @NonNull
    private final android.widget.LinearLayout keywordItemRoot;

    public KeywordRankItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private KeywordRankItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in the superclass's parameter order: both images first (slots 4 and
        // 8), then the four texts, then both containers.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.keywordItemRoot = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag leaves setRootTag to put this binding's own tag on the root.
        this.keywordItemRoot.setTag(null);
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
        return true;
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
