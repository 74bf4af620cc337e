/*
 * Binds an indicator row: two ImageViews, with ids viewIndicatorItemOn and viewIndicatorItemOff,
 * under a LinearLayout root. mapBindings fills a three-slot array, and the private constructor
 * forwards the two images to FnbIndicatorItemBinding. There are no variables, so only the
 * dirtyFlags bookkeeping runs.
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

public class ListItemFnbIndicatorBinding extends FnbIndicatorItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.viewIndicatorItemOn, 1);
    sViewsWithIds.put(R.id.viewIndicatorItemOff, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Any nonzero value means a rebind is pending; starting at -1 keeps that true from construction
   * on.
   */
  private long dirtyFlags = -1;

  public ListItemFnbIndicatorBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a rebind only clears the pending state.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
        dirtyFlags = 1;
    }
    requestRebind();
  }

  private ListItemFnbIndicatorBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 (viewIndicatorItemOff) is passed before slot 1 (viewIndicatorItemOn) to match the
    // superclass parameter order; swapping them would switch the two fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
