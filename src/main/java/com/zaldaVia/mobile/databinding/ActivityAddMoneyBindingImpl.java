/*
 * Concrete binding for activity_add_money, which has no variables or observed fields, so its
 * binding pass only clears a dirty flag. The public constructor lets mapBindings collect one view,
 * the root. The private constructor stores that view, tags the root with this binding and
 * schedules a first pass.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAddMoneyBindingImpl extends ActivityAddMoneyBinding {
       
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  
  public ActivityAddMoneyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // With no id table and no includes, slot 0 of the one-element array is the root
    // ConstraintLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  
  
  private ActivityAddMoneyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
    );
    
    
    // Clears the tag the layout put on the container; setRootTag then links the root view to this
    // binding.
    this.fragmentContainer.setTag(null);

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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      
    return variableSet;
  }

  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

      

  
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set, but the constructor's invalidateAll resets it to 1 before any
   * binding pass runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
