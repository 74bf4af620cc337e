/*
 * Binds the category sort popup's views and no data. The public constructor maps the root
 * LinearLayout and two ids into three slots. The private constructor passes the RecyclerView from
 * slot 2 and the RelativeLayout from slot 1 to the parent. dirtyFlags is the only state:
 * invalidateAll sets it to 1, executeBindings clears it and hasPendingBindings reports it, each
 * under the object's lock.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Concrete binding for popup_category_sort whose root is a LinearLayout.
 */
public class PopupCategorySortBindingImpl extends PopupCategorySortBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // viewSortContent takes slot 1 and rvSortList slot 2. The constructor maps slot 2 to sortList
    // and slot 1 to sortContent.
    sViewsWithIds.put(R.id.viewSortContent, 1);
    sViewsWithIds.put(R.id.rvSortList, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 keeps the binding pending until the first executeBindings.
   */
  private long dirtyFlags = -1;

  public PopupCategorySortBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots: the root plus the two ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so a pass only resets the flag; after it hasPendingBindings returns
      // false.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true for any id and keeps nothing; there are no variable fields.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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
  public void invalidateAll() {
    synchronized(this) {
        // 1 replaces the starting -1; both are non-zero, so either reads as pending.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  private PopupCategorySortBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order matches PopupCategorySortBinding: the RecyclerView first, then the
    // RelativeLayout.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag so that setRootTag can store this binding there.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, after every field is assigned and the root is tagged.
    invalidateAll();
  }

}
