/*
 * Concrete binding for the send-money success layout. It fills an eight-slot array by walking the
 * tree once, passes views to the parent constructor by slot, and tracks whether a rebind is due
 * with one dirty-flag word.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public class FragmentSuccessfulSendMoneyLayoutBindingImpl extends FragmentSuccessfulSendMoneyLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 7 hold the views with ids and slot 0 holds the root, matching the array size of 8
    // given to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_success, 1);
    sViewsWithIds.put(R.id.cl_successful_send_money, 2);
    sViewsWithIds.put(R.id.textview_payment_sent, 3);
    sViewsWithIds.put(R.id.textview_amount_sent, 4);
    sViewsWithIds.put(R.id.textview_payment_sent_message, 5);
    sViewsWithIds.put(R.id.textview_submessage, 6);
    sViewsWithIds.put(R.id.done, 7);
  }

  public FragmentSuccessfulSendMoneyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentSuccessfulSendMoneyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order differs from the slot numbers: done comes from slot 7 but is the fourth view
    // argument, and textviewAmountSent from slot 4 comes before textviewPaymentSent from slot 3,
    // to fit the parent's parameter order.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.clSuccessContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0; any nonzero value keeps hasPendingBindings true until executeBindings
        // clears it.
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
    // Returns true for any id while storing nothing, since no variable fields exist.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole binding pass; no view is changed here.
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
