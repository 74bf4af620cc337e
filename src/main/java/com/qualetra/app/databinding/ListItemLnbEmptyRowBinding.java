/*
 * Binds a row layout that holds only a Space with id viewSpace inside a RelativeLayout root, and
 * exposes that Space through ItemLnbSpacerBinding. The public constructor maps the two slots and
 * the private one casts them, so a layout whose root or viewSpace has another type fails with
 * ClassCastException. The layout declares no variables, so the binding cycle only sets and clears
 * dirtyFlags.
 */
package com.qualetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

public class ListItemLnbEmptyRowBinding extends ItemLnbSpacerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.viewSpace, 1);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public ListItemLnbEmptyRowBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 2 covers slot 0 for the root and slot 1 for viewSpace; it must stay one above the
    // highest index in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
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
        // Marks a rebind as pending, then asks the framework to schedule one.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  private ListItemLnbEmptyRowBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Space) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
