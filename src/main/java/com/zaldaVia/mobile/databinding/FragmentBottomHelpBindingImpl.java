/*
 * Builds the concrete help binding: mapBindings fills a fourteen-slot array from the root view,
 * with slot 0 the root, slot 1 the loading shimmer and slots 2 to 13 the ids listed in
 * sViewsWithIds, and the private constructor passes the slots to the superclass in its parameter
 * order. The mDirtyFlags long is shared by invalidateAll, hasPendingBindings and executeBindings
 * under a lock on this. When bit 0x1 is set, executeBindings turns on the shimmer of loading.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zaldaVia.core.bindings.CoreBindingsKt;
import com.zaldaVia.mobile.R;

public class FragmentBottomHelpBindingImpl extends FragmentBottomHelpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Numbering starts at 2 because slot 1 belongs to loading, which has no entry here.
    sViewsWithIds.put(R.id.tvHelpTitle, 2);
    sViewsWithIds.put(R.id.tvSubText, 3);
    sViewsWithIds.put(R.id.tvCall, 4);
    sViewsWithIds.put(R.id.tvHelpSubTitle, 5);
    sViewsWithIds.put(R.id.textview1, 6);
    sViewsWithIds.put(R.id.textview2, 7);
    sViewsWithIds.put(R.id.clTicketLayout, 8);
    sViewsWithIds.put(R.id.textview, 9);
    sViewsWithIds.put(R.id.view, 10);
    sViewsWithIds.put(R.id.clCreateTicket, 11);
    sViewsWithIds.put(R.id.icCreateTicket, 12);
    sViewsWithIds.put(R.id.view2, 13);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1L marks everything pending until invalidateAll in the constructor sets exactly bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentBottomHelpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentBottomHelpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[11]
        , (ConstraintLayout) bindings[8]
        , (AppCompatImageView) bindings[12]
        , (ShimmerFrameLayout) bindings[1]
        , (TextView) bindings[9]
        , (View) bindings[6]
        , (View) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[10]
        , (View) bindings[13]
        );
    // loading is located through its view tag rather than an id, so the tag is cleared once the
    // reference is held.
    this.loading.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags in one locked step keeps any invalidateAll that arrives
      // during the view work below for the next pass, so it is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll, dirtyFlags is 1L and 1L & 0x1L is nonzero, so
    // setShimmerVisibility(loading, true) runs; a later pass with flags 0 skips it.
    if ((dirtyFlags & 0x1L) != 0) {
      CoreBindingsKt.setShimmerVisibility(this.loading, true);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
