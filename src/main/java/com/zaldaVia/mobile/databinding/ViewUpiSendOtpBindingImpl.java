/*
 * Concrete binding for view_upi_send_otp that keeps verifyAndPay in step with the view model's
 * buttonEnabled observable. Three sources mark it dirty, each by its own bit in mDirtyFlags:
 * invalidateAll sets 0x4, setViewModel sets 0x2, and a change in the observed ObservableBoolean
 * sets 0x1. executeBindings takes and clears those bits under the lock, re-reads buttonEnabled,
 * and registers it at observable slot 0, so later changes come back through onFieldChange. It then
 * applies enabled state and text color to the button.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class ViewUpiSendOtpBindingImpl extends ViewUpiSendOtpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.authView, 2);
    sViewsWithIds.put(R.id.titleAuth, 3);
    sViewsWithIds.put(R.id.subAuth, 4);
    sViewsWithIds.put(R.id.edtTxtPin, 5);
    sViewsWithIds.put(R.id.llResend, 6);
    sViewsWithIds.put(R.id.tvResend, 7);
    sViewsWithIds.put(R.id.attemptError, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ViewUpiSendOtpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: indexes 0 and 1 from tags, 2 to 8 from the id table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ViewUpiSendOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable slot is declared, used for viewModel.buttonEnabled.
    super(bindingComponent, root, 1
        ,(android.widget.TextView) bindings[8]
        ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        ,(com.zaldaVia.customviews.PinEntryView) bindings[5]
        ,(android.widget.LinearLayout) bindings[6]
        ,(android.widget.TextView) bindings[4]
        ,(android.widget.TextView) bindings[3]
        ,(android.widget.TextView) bindings[7]
        ,(androidx.appcompat.widget.AppCompatButton) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the root and verifyAndPay carried binding tags, so only they need the tag cleared.
    this.verifyAndPay.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all flag; it lies inside the 0x7 mask checked in executeBindings,
        // so the next pass rebinds the button.
        mDirtyFlags = 0x4L;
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
      boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel) variable);
        }
        else  {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Marks the view model as changed so the next executeBindings re-reads buttonEnabled from
        // the new model.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the one registered in executeBindings via updateRegistration(0, ...); there are no
    // other slots.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelButtonEnabled(androidx.databinding.ObservableBoolean ViewModelButtonEnabled, int fieldId) {
    // Only a whole-object notification counts; any other field id returns false, so no rebind is
    // requested.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      // Returning true makes the base class schedule a rebind for the 0x1 bit just set.
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits and is picked up by the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean viewModelButtonEnabledGet = false;
    int colorFromResourceId = 0;
    com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel viewModel = mViewModel;
    androidx.databinding.ObservableBoolean viewModelButtonEnabled = null;

    // 0x7 covers all three input bits, so every dirtying source leads to the re-read below.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.buttonEnabled
                    viewModelButtonEnabled = viewModel.getButtonEnabled();
                }
                // Re-registering moves observation to the current model's observable; passing null
                // when there is no model drops any earlier one.
                updateRegistration(0, viewModelButtonEnabled);


                if (viewModelButtonEnabled != null) {
                    // read viewModel.buttonEnabled.get()
                    viewModelButtonEnabledGet = viewModelButtonEnabled.get();
                }
        // Bits 0x10 and 0x8 record which color branch applies, matching the flag mapping below;
        // they go only into the local copy.
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelButtonEnabledGet) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


                // read viewModel.buttonEnabled.get() ? @color/button_enable_text_color : @color/button_disable_text_color
                colorFromResourceId = viewModelButtonEnabledGet ? getColorFromResource(verifyAndPay, R.color.button_enable_text_color) : getColorFromResource(verifyAndPay, R.color.button_disable_text_color);
    }
    // Example: setViewModel with buttonEnabled true gives flags 0x2, so the button becomes enabled
    // with button_enable_text_color. A null model leaves the flag false, so the button is disabled
    // with button_disable_text_color.
    if ((dirtyFlags & 0x7L) != 0) {

        this.verifyAndPay.setEnabled(viewModelButtonEnabledGet);
        this.verifyAndPay.setTextColor(colorFromResourceId);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.buttonEnabled
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): viewModel.buttonEnabled.get() ? @color/button_enable_text_color : @color/button_disable_text_color
      flag 4 (0x10L): viewModel.buttonEnabled.get() ? @color/button_enable_text_color : @color/button_disable_text_color
    flag mapping end*/
}
