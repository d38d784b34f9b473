/*
 * Builds the concrete image-picker binding: mapBindings fills an eight-slot array with the root
 * ConstraintLayout at slot 0 and the seven id-keyed views at slots 1 to 7, and the private
 * constructor hands those slots to the superclass. mDirtyFlags records whether a rebind is
 * pending; executeBindings changes no views and only resets it to 0, so hasPendingBindings turns
 * false after each pass.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public class FragmentBottomImagePickerBindingImpl extends FragmentBottomImagePickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvImagePickerTitle, 1);
    sViewsWithIds.put(R.id.clCamera, 2);
    sViewsWithIds.put(R.id.ivCamera, 3);
    sViewsWithIds.put(R.id.tvCamera, 4);
    sViewsWithIds.put(R.id.clGallery, 5);
    sViewsWithIds.put(R.id.ivGallery, 6);
    sViewsWithIds.put(R.id.tvGallery, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public FragmentBottomImagePickerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the array size: slot 0 for the root plus the seven entries in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentBottomImagePickerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[5]
        , (ImageView) bindings[3]
        , (ImageView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Storing this binding on the root lets DataBindingUtil.getBinding find it from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any invalidation collapses to the single bit 1L, and requestRebind then schedules
        // executeBindings.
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
    // Ignores both arguments and returns true for any id.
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
    // With a local field count of 0 there are no observed fields, so every change report returns
    // false.
    return false;
  }

}
