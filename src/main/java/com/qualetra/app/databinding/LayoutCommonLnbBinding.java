/*
 * Binds the common Lnb layout, mapping eleven views with ids plus the root into a twelve-slot
 * array and passing those eleven views to LnbLayoutBinding. The layout has no variables or
 * expressions, so setVariable, onFieldChange and executeBindings do no binding work, and
 * dirtyFlags only records whether a rebind was requested.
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

public class LayoutCommonLnbBinding extends LnbLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each value is the view's slot in the bindings array; slot 0 is the root, so the twelve slots
    // passed to mapBindings run from 0 through 11.
    sViewsWithIds.put(R.id.viewLnbLogoLayout, 1);
    sViewsWithIds.put(R.id.imgLnbLogo, 2);
    sViewsWithIds.put(R.id.main_ib_lnb_close, 3);
    sViewsWithIds.put(R.id.viewLnbTabLayout, 4);
    sViewsWithIds.put(R.id.vpLnbLayout, 5);
    sViewsWithIds.put(R.id.viewLnbMyBrandLayout, 6);
    sViewsWithIds.put(R.id.imgLnbMyBrand, 7);
    sViewsWithIds.put(R.id.txtLnbMyBrand, 8);
    sViewsWithIds.put(R.id.listLnbMyBrand, 9);
    sViewsWithIds.put(R.id.viewLnbMyBrandInfo, 10);
    sViewsWithIds.put(R.id.txtLnbMyBrandInfo, 11);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public LayoutCommonLnbBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Accepts any id and stores nothing, returning true even for unknown variables.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever triggers a rebind.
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

  private LayoutCommonLnbBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow LnbLayoutBinding's constructor parameters, not slot order: bindings[2],
    // imgLnbLogo, comes first, and bindings[1], viewLnbLogoLayout, comes seventh. Each cast throws
    // ClassCastException if the layout declares a different view type.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[6]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (com.qualetra.app.widgets.CustomViewPager) bindings[5]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag, then setRootTag links the root view to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
