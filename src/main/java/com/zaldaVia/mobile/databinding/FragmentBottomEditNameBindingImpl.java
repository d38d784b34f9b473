/*
 * Builds the concrete edit-name binding: mapBindings walks the root view and fills an eight-slot
 * array, with slot 0 the root ConstraintLayout and slots 1 to 7 the views keyed by id in
 * sViewsWithIds, and the private constructor passes those slots to the superclass fields.
 * executeBindings touches no views and only clears mDirtyFlags, so the flag merely records whether
 * a rebind is pending.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zaldaVia.mobile.R;

public class FragmentBottomEditNameBindingImpl extends FragmentBottomEditNameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers here must match the bindings indices the private constructor reads; for example
    // tfFirstName at 2 is read back as bindings[2].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvEditNameTitle, 1);
    sViewsWithIds.put(R.id.tfFirstName, 2);
    sViewsWithIds.put(R.id.etFirstName, 3);
    sViewsWithIds.put(R.id.tfLatName, 4);
    sViewsWithIds.put(R.id.etLastName, 5);
    sViewsWithIds.put(R.id.btConfirmContinue, 6);
    sViewsWithIds.put(R.id.tvCancel, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts as -1L, every bit set, so hasPendingBindings is already true during construction;
   * invalidateAll then narrows it to 1L.
   */
  private long mDirtyFlags = -1L;

  public FragmentBottomEditNameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentBottomEditNameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[6]
        , (TextInputEditText) bindings[3]
        , (TextInputEditText) bindings[5]
        , (TextInputLayout) bindings[2]
        , (TextInputLayout) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root, so
    // DataBindingUtil.getBinding can find it later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both arguments and reports true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
