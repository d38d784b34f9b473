/*
 * Builds the concrete binding for the multiple-recipient success dialog. The public constructor
 * walks the inflated tree once with mapBindings, collects the id-bearing views into an array, and
 * passes them by index to the parent constructor. With no variables or observed fields, its only
 * binding state is one dirty-flag word: invalidateAll sets it and executeBindings clears it.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public class FragmentSuccessfulMultipleRecipientRequestDialogBindingImpl extends FragmentSuccessfulMultipleRecipientRequestDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root container, so ids
    // start at 1, and the array size of 10 given to mapBindings is one more than the highest slot,
    // 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_success, 1);
    sViewsWithIds.put(R.id.cl_successful_send_money, 2);
    sViewsWithIds.put(R.id.btnCancel, 3);
    sViewsWithIds.put(R.id.textview_payment_sent, 4);
    sViewsWithIds.put(R.id.textview_amount_sent, 5);
    sViewsWithIds.put(R.id.textview_payment_sent_message, 6);
    sViewsWithIds.put(R.id.textview_submessage, 7);
    sViewsWithIds.put(R.id.textview_save_as_group, 8);
    sViewsWithIds.put(R.id.btn_save_as_group, 9);
  }

  public FragmentSuccessfulMultipleRecipientRequestDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // sIncludes is null because this layout includes no other layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentSuccessfulMultipleRecipientRequestDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index must match sViewsWithIds; for example, bindings[3] is btnCancel, bindings[9] is
    // btnSaveAsGroup, and bindings[0] is the root ConstraintLayout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    // Clears the root container's tag after mapping, and setRootTag then stores this binding on
    // root so it can be looked up from the view later.
    this.clSuccessContainer.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so executeBindings runs once before the
    // views are drawn.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every variable id and stores nothing, because this class has no variable fields.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered; the local field count passed up
    // is 0.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is written to any view; clearing the flag is what makes hasPendingBindings
        // return false afterwards.
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
