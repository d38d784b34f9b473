/*
 * Concrete binding for view_header that declares no variables and observes no fields, so a rebind
 * only clears the dirty flag. The constructor maps the tagged root into headerView, marks it as
 * owned by this binding and requests the first rebind.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewHeaderBindingImpl extends ViewHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public ViewHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a one-slot array from the root's binding tags; slot 0 is the root itself,
    // later passed on as headerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ViewHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        ,(android.view.View) bindings[0]
        );
    // Clears the binding tag that mapBindings read; setRootTag then links the root back to this
    // binding.
    this.headerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag; any nonzero value keeps hasPendingBindings true until
        // executeBindings resets it.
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
      // No variables exist for this layout, so every id is reported as set and nothing is stored.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so no change can mark this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No view depends on data, so executing only resets the flags.
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
