/*
 * Concrete binding for the support screen, whose root directly includes a view_header layout.
 * mapBindings fills a twelve-slot array: the root at slot 0, the header binding at slot 1, and the
 * ten views with ids at slots 2 to 11. Invalidation, pending checks, lifecycle owner and the
 * binding pass are each forwarded to the header binding, so both bindings stay in step; this class
 * itself binds no data.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSupportBindingImpl extends FragmentSupportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // setIncludes on slot 0 declares that the view_header layout sits directly under the root,
    // with its binding stored at slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, 
      new String[] {"view_header"},
      new int[] {1},
      new int[] { com.zaldaVia.mobile.R.layout.view_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.zaldaVia.mobile.R.id.back_nav, 2);
    sViewsWithIds.put(com.zaldaVia.mobile.R.id.home_notification, 3);
    sViewsWithIds.put(com.zaldaVia.mobile.R.id.tvNotificationUnreadCount, 4);
    sViewsWithIds.put(com.zaldaVia.mobile.R.id.chat, 5);
    sViewsWithIds.put(com.zaldaVia.mobile.R.id.support_title, 6);
    sViewsWithIds.put(com.zaldaVia.mobile.R.id.support_label, 7);
    sViewsWithIds.put(com.zaldaVia.mobile.R.id.cancelBtn, 8);
    sViewsWithIds.put(com.zaldaVia.mobile.R.id.category_label, 9);
    sViewsWithIds.put(com.zaldaVia.mobile.R.id.faq_label, 10);
    sViewsWithIds.put(com.zaldaVia.mobile.R.id.support_recycler_view, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
  @Nullable
  private final com.zaldaVia.mobile.databinding.ViewHeaderBinding mboundView0;

  public FragmentSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    // Slot 1 holds the header's binding object, not a view; setContainedBinding registers it as a
    // child of this binding.
    this.mboundView0 = (com.zaldaVia.mobile.databinding.ViewHeaderBinding) bindings[1];
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Cascades the invalidation so the header also rebinds on the next pass.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the header counts as pending here, even when this binding's own flag is
    // clear.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the header uses the same lifecycle owner for any LiveData it observes.
    mboundView0.setLifecycleOwner(lifecycleOwner);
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
    // This binding has nothing of its own to bind, so the only work is running the header's
    // pending bindings.
    executeBindingsOn(mboundView0);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
