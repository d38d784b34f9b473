/*
 * Concrete binding for the edit-profile layout, which has no variables of its own but includes a
 * view_header layout whose binding it owns. The private constructor receives eighteen mapped
 * slots, passes seventeen views to the base class, keeps the included header binding and registers
 * it as a child. The overrides of invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on that header binding, so both bindings are invalidated, owned
 * and refreshed together.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zaldaVia.mobile.R;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding {
    
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    // Declares that the root layout, slot 0, includes view_header, whose binding goes in slot 1.
    // Slots 2 to 17 come from the id table below, giving 18 slots in all.
    sIncludes.setIncludes(0, new String[] { "view_header" }, new int[] { 1 }, new int[] { R.layout.view_header });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.ivProfileImage, 4);
    sViewsWithIds.put(R.id.check, 5);
    sViewsWithIds.put(R.id.scroll_container, 6);
    sViewsWithIds.put(R.id.textView1, 7);
    sViewsWithIds.put(R.id.tvMobileNumber, 8);
    sViewsWithIds.put(R.id.name_cardView, 9);
    sViewsWithIds.put(R.id.txt_name, 10);
    sViewsWithIds.put(R.id.et_Name, 11);
    sViewsWithIds.put(R.id.email_cardView, 12);
    sViewsWithIds.put(R.id.txt_email, 13);
    sViewsWithIds.put(R.id.et_Email, 14);
    sViewsWithIds.put(R.id.address_cardView, 15);
    sViewsWithIds.put(R.id.txt_address, 16);
    sViewsWithIds.put(R.id.et_address, 17);
  }
    
  private long mDirtyFlags;
  
  @Nullable
  private final ViewHeaderBinding mboundView0;
  
  public ActivityEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  
  private ActivityEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's alphabetical field order, not slot order. For
    // example, et_Name is mapped to slot 11 and passed as etName, the seventh argument.
    super(bindingComponent, root, 0, (CardView)bindings[15], (AppCompatImageView)bindings[5], (ConstraintLayout)bindings[0],
            (CardView)bindings[12], (TextView)bindings[17], (TextView)bindings[14], (TextView)bindings[11],
            (ImageView)bindings[2], (ImageView)bindings[4], (CardView)bindings[9],
            (NestedScrollView)bindings[6], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[3],
            (TextView)bindings[16], (TextView)bindings[13], (TextView)bindings[10]);
    this.mDirtyFlags = -1L;
    this.editProfileContainer.setTag(null);
    // Slot 1 holds the header binding from the include, not a view; setContainedBinding registers
    // it as a child of this binding.
    this.mboundView0 = (ViewHeaderBinding)bindings[1];
    setContainedBinding(this.mboundView0);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    // Marking the header dirty as well makes the next pass rebind it too.
    this.mboundView0.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Pending work in the header counts as pending for this binding.
    if (this.mboundView0.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
  
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.mboundView0.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
    // The header's bindings run inside this binding's pass, after this binding's own flags are
    // cleared.
    executeBindingsOn(this.mboundView0);
  }
}
