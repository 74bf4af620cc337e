/*
 * Concrete binding for R.layout.layout_category_filter_list that maps the layout's views into an
 * array and hands them to FilterFlexBinding. executeBindings sets no view values. Its dirty-flag
 * bookkeeping therefore only records whether a rebind has been requested since executeBindings
 * last ran.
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
import androidx.recyclerview.widget.RecyclerView;

import com.qualetra.app.R;

public class LayoutCategoryFilterListBinding extends FilterFlexBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.filterArea, 1);
    sViewsWithIds.put(R.id.rv_listSelFilter, 2);
    sViewsWithIds.put(R.id.filter_spread_btn, 3);
    sViewsWithIds.put(R.id.filterDivider, 4);
    sViewsWithIds.put(R.id.filter_foldbtn_area, 5);
    sViewsWithIds.put(R.id.filter_reset_btn, 6);
    sViewsWithIds.put(R.id.filter_fold_btn, 7);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts at -1 and is set to 1 by invalidateAll, so the constructor always leaves a pending
   * rebind until executeBindings clears it to 0.
   */
  private long dirtyFlags = -1;
  public LayoutCategoryFilterListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 8 covers slot 0 for the root plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutCategoryFilterListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (View) bindings[4]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (ImageView) bindings[3]
        , (RecyclerView) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag after mapping, and setRootTag then associates this binding with the
    // root view.
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      this.dirtyFlags = 0;
    }
  }
}
