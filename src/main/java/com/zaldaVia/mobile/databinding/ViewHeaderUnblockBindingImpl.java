/*
 * Concrete binding for view_header_unblock with no variables and no observed fields, so its rebind
 * work is limited to clearing the dirty flag. Construction maps the tagged root into
 * viewHeaderUnblockRoot, records this binding on the root and requests the first rebind.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewHeaderUnblockBindingImpl extends ViewHeaderUnblockBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public ViewHeaderUnblockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings builds a one-slot array from the root's binding tags; slot 0 holds the root,
    // passed on as viewHeaderUnblockRoot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ViewHeaderUnblockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        ,(android.view.View) bindings[0]
        );
    // Removes the binding tag used during mapping; setRootTag then lets the root be traced back to
    // this binding.
    this.viewHeaderUnblockRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the sole flag here; hasPendingBindings stays true from now until executeBindings
        // clears it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // This layout declares no variables, so any id is reported as set and nothing is kept.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so field changes never request a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With no data-driven views, executing amounts to clearing the flags.
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
