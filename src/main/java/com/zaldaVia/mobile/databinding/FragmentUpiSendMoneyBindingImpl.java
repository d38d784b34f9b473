/*
 * Binds the UPI send-money screen layout to four variables: a VPA validation response, UPI data, a
 * send-money view model and a wallet view model. Setters and observable-change callbacks record
 * what changed as bits in mDirtyFlags under a lock, then request a rebind. executeBindings later
 * copies and clears those bits, reads only the values whose bits are set, and pushes them to views
 * through binding adapters. Text typed into the payee name and VPA fields flows back into the
 * model objects through inverse listeners, and amount edits are forwarded to the view model. The
 * two included layouts, the header and the wallet card, are invalidated and executed together with
 * this one.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;

/**
 * Also serves as the listener for the amount field's after-text-changed callback, which is handled
 * in _internalCallbackAfterTextChanged.
 */
public class FragmentUpiSendMoneyBindingImpl extends FragmentUpiSendMoneyBinding implements com.zaldaVia.mobile.generated.callback.AfterTextChanged.Listener {

    /**
     * Describes two included layouts among the 33 mapped views: slot 1 holds the header layout
     * bound at slot 14, and slot 3 holds the wallet card layout at slot 15.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to their slot in the array built by
     * mapBindings, so the constructor can cast bindings[n] to each view; slots 13 and 16 to 32
     * come from here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1, 
            new String[] {"common_header"},
            new int[] {14},
            new int[] {com.zaldaVia.mobile.R.layout.common_header});
        sIncludes.setIncludes(3, 
            new String[] {"item_wallet_dof"},
            new int[] {15},
            new int[] {com.zaldaVia.mobile.R.layout.item_wallet_dof});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.powerBy, 13);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.constProgress, 16);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.progressLottie, 17);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.tvProgressTitle, 18);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.nestedScrollView, 19);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.layoutPayee, 20);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.payee_image, 21);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.payee_name_holder, 22);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.add_message_edit_text, 23);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.send_via_text, 24);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.walletView, 25);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.wallet_icon, 26);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.wallet_balance_text, 27);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.wallet_balance, 28);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.creditCardLimit, 29);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.credit_info, 30);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.tvCreditLimitAmount, 31);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.tvBalance, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Amount-field callback, created once in the constructor with source id 1 and attached to
     * amountEditText only during a full invalidation.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback18;
    /**
     * Two-way path for the payee name: when the field's text changes, the new string is written
     * into the current validateVpa response, and if no response is set the edit is dropped.
     */
    private androidx.databinding.InverseBindingListener payeeNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of validateVpa.name
            //         is validateVpa.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(payeeName);
            // localize variables for thread safety
            // validateVpa
            com.zaldaVia.features.transfermoney.model.ValidateVpaResponse viewModelValidateVpa = mValidateVpa;
            // validateVpa != null
            boolean viewModelValidateVpaJavaLangObjectNull = false;
            // validateVpa
            viewModelValidateVpaJavaLangObjectNull = (viewModelValidateVpa) != (null);
            if (viewModelValidateVpaJavaLangObjectNull) {



                viewModelValidateVpa.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back for the payee VPA field, targeting upiData.payeeAddress; edits are ignored
     * while upiData is null.
     */
    private androidx.databinding.InverseBindingListener payeeVpaandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of upiData.payeeAddress
            //         is upiData.setPayeeAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(payeeVpa);
            // localize variables for thread safety
            // upiData
            com.zaldaVia.features.transfermoney.model.UpiData upiData = mUpiData;
            // upiData != null
            boolean upiDataJavaLangObjectNull = false;
            // upiData
            upiDataJavaLangObjectNull = (upiData) != (null);
            if (upiDataJavaLangObjectNull) {




                upiData.setPayeeAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Bit set of pending changes: 0x1 to 0x40 are observable local fields 0 to 6, 0x80 is
     * validateVpa, 0x100 is upiData, 0x400 is viewModel and 0x800 is a full invalidation. It
     * starts with every bit set, and the constructor's invalidateAll then replaces it with 0x800
     * alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and collects 33 views into an array laid out as sIncludes
     * and sViewsWithIds describe; the private constructor then unpacks that array.
     */
    public FragmentUpiSendMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentUpiSendMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the count of observable local fields, matching cases 0 to 6 in
        // onFieldChange, followed by each view cast from its slot; when slot 13 is empty the
        // powered-by binding is null.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[23]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.zaldaVia.mobile.databinding.CommonHeaderBinding) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ScrollView) bindings[19]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , bindings[13] != null ? com.zaldaVia.mobile.databinding.PoweredByUpiLayoutBinding.bind((android.view.View) bindings[13]) : null
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (com.zaldaVia.mobile.databinding.ItemWalletDofBinding) bindings[15]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            );
        // Clears the tags that mapBindings used to locate these views, before the root tag is set
        // to this binding.
        this.amountEditText.setTag(null);
        this.balanceView.setTag(null);
        this.clWalletBalance.setTag(null);
        // Marks the included header as contained in this binding; the wallet card gets the same
        // call below.
        setContainedBinding(this.commonHeader);
        this.constraintParent.setTag(null);
        this.dofCardLimit.setTag(null);
        this.dotLine.setTag(null);
        this.ivCreditCheckBox.setTag(null);
        this.main.setTag(null);
        // The root ConstraintLayout sits in slot 0 and has no field in the superclass, so this
        // class keeps it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.payeeName.setTag(null);
        this.payeeVpa.setTag(null);
        this.sendMoney.setTag(null);
        this.tvLoadAmountMessage.setTag(null);
        setContainedBinding(this.walletDof);
        setRootTag(root);
        // listeners
        mCallback18 = new com.zaldaVia.mobile.generated.callback.AfterTextChanged(this, 1);
        // Schedules the first bind with only the full-invalidation bit set, which makes
        // executeBindings run every block and attach the text watchers.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x800 instead of OR-ing, and also invalidates both included
     * bindings so the next rebind refreshes them; requestRebind schedules executeBindings rather
     * than running it here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        commonHeader.invalidateAll();
        walletDof.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either included binding has
     * pending bindings; the lock guards only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonHeader.hasPendingBindings()) {
            return true;
        }
        if (walletDof.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a value by its BR id to the typed setter and returns false for an id this layout does
     * not declare. A value of the wrong type for a known id fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.validateVpa == variableId) {
            setValidateVpa((com.zaldaVia.features.transfermoney.model.ValidateVpaResponse) variable);
        }
        else if (BR.upiData == variableId) {
            setUpiData((com.zaldaVia.features.transfermoney.model.UpiData) variable);
        }
        else if (BR.walletViewModel == variableId) {
            setWalletViewModel((com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the response and sets bit 0x80 so the next executeBindings refreshes payeeName. It
     * then notifies observers of this binding and schedules a rebind.
     */
    @Override
    public void setValidateVpa(@Nullable com.zaldaVia.features.transfermoney.model.ValidateVpaResponse ValidateVpa) {
        this.mValidateVpa = ValidateVpa;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.validateVpa);
        super.requestRebind();
    }
    /**
     * Sets bit 0x100, which gates only the payeeVpa text update.
     */
    @Override
    public void setUpiData(@Nullable com.zaldaVia.features.transfermoney.model.UpiData UpiData) {
        this.mUpiData = UpiData;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.upiData);
        super.requestRebind();
    }
    /**
     * Bit 0x400 is part of every view-model mask (0xc01, 0xc04, 0xc08, 0xc20, 0xc40), so all five
     * observable reads and their registrations are redone against the new view model.
     */
    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit is set, no rebind is requested, and executeBindings
     * does not read it.
     */
    @Override
    public void setWalletViewModel(@Nullable com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel WalletViewModel) {
        this.mWalletViewModel = WalletViewModel;
    }

    /**
     * Called when a registered observable fires. The local field id selects the handler, and a
     * true result means this binding became dirty; unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCreditLineUsed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeWalletDof((com.zaldaVia.mobile.databinding.ItemWalletDofBinding) object, fieldId);
            case 2 :
                return onChangeViewModelButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShowCreditLine((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeCommonHeader((com.zaldaVia.mobile.databinding.CommonHeaderBinding) object, fieldId);
            case 5 :
                return onChangeViewModelLoadMoneyView((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelShowBalanceView((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only for a BR._all notification; a change reported for a specific
     * property id returns false and leaves the binding clean.
     */
    private boolean onChangeViewModelIsCreditLineUsed(androidx.databinding.ObservableBoolean ViewModelIsCreditLineUsed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x2 (walletDof) and 0x10 (commonHeader) appear in no mask in executeBindings; the
     * included bindings are refreshed by executeBindingsOn at its end.
     */
    private boolean onChangeWalletDof(com.zaldaVia.mobile.databinding.ItemWalletDofBinding WalletDof, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonEnabled(androidx.databinding.ObservableBoolean ViewModelButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCreditLine(androidx.databinding.ObservableBoolean ViewModelShowCreditLine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonHeader(com.zaldaVia.mobile.databinding.CommonHeaderBinding CommonHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadMoneyView(androidx.databinding.ObservableField<java.lang.String> ViewModelLoadMoneyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBalanceView(androidx.databinding.ObservableBoolean ViewModelShowBalanceView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. The flags are copied and zeroed in one locked step, so
     * a change that arrives during this pass sets fresh bits for the next pass instead of being
     * lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables into locals once, so every block below works from one consistent set
        // of values.
        com.zaldaVia.features.transfermoney.model.ValidateVpaResponse validateVpa = mValidateVpa;
        java.lang.String validateVpaName = null;
        com.zaldaVia.features.transfermoney.model.UpiData upiData = mUpiData;
        com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel viewModel = mViewModel;
        boolean viewModelShowBalanceView = false;
        // Holds the resolved send-button text color, chosen from two color resources by
        // buttonEnabled.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelButtonEnabledColorButtonEnableTextColorButtonDisableTextColor = 0;
        boolean viewModelButtonEnabled = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelLoadMoneyView = null;
        java.lang.String viewModelLoadMoneyViewGet = null;
        boolean viewModelIsCreditLineUsed = false;
        java.lang.String upiDataPayeeAddress = null;
        boolean viewModelShowCreditLine = false;
        androidx.databinding.ObservableBoolean viewModelShowCreditLine1 = null;
        androidx.databinding.ObservableBoolean viewModelIsCreditLineUsed1 = null;
        androidx.databinding.ObservableBoolean viewModelShowBalanceView1 = null;
        androidx.databinding.ObservableBoolean viewModelButtonEnabled1 = null;

        // 0xc20 combines full invalidation, a new view model and a loadMoneyView change. Example:
        // if only buttonEnabled fired, dirtyFlags is 0x4, and 0x4 & 0xc20 is 0, so this block is
        // skipped.
        if ((dirtyFlags & 0xc20L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadMoneyView
                    viewModelLoadMoneyView = viewModel.getLoadMoneyView();
                }
            // Re-registers local field 5 against the current field, or against null when there is
            // no view model, so later changes to it reach onChangeViewModelLoadMoneyView.
            updateRegistration(5, viewModelLoadMoneyView);


            // A null view model or field leaves the string null, and the visibility adapter
            // receives that null.
            if (viewModelLoadMoneyView != null) {
                // read viewModel.loadMoneyView.get()
                viewModelLoadMoneyViewGet = viewModelLoadMoneyView.get();
            }
        }
        // Same pattern for showBalanceView as field 6; a missing value stays false, and the
        // balance view and dot line receive false.
        if ((dirtyFlags & 0xc40L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showBalanceView
                    viewModelShowBalanceView1 = viewModel.getShowBalanceView();
                }
            updateRegistration(6, viewModelShowBalanceView1);


            if (viewModelShowBalanceView1 != null) {
                // read viewModel.showBalanceView.get()
                viewModelShowBalanceView = viewModelShowBalanceView1.get();
            }
        }
        // Same pattern for buttonEnabled as field 2; when it is missing, the button is treated as
        // disabled and gets the disable color.
        if ((dirtyFlags & 0xc04L) != 0) {



                if (viewModel != null) {
                    // read viewModel.buttonEnabled
                    viewModelButtonEnabled1 = viewModel.getButtonEnabled();
                }
            updateRegistration(2, viewModelButtonEnabled1);


            if (viewModelButtonEnabled1 != null) {
                // read viewModel.buttonEnabled.get()
                viewModelButtonEnabled = viewModelButtonEnabled1.get();
            }
            if((dirtyFlags & 0xc04L) != 0) {
                if(viewModelButtonEnabled) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read viewModel.buttonEnabled.get() ? @color/button_enable_text_color : @color/button_disable_text_color
                androidxDatabindingViewDataBindingSafeUnboxViewModelButtonEnabledColorButtonEnableTextColorButtonDisableTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(sendMoney, viewModelButtonEnabled ? com.zaldaVia.mobile.R.color.button_enable_text_color : com.zaldaVia.mobile.R.color.button_disable_text_color);
        }
        // Same pattern for isCreditLineUsed as field 0, feeding the credit checkbox image.
        if ((dirtyFlags & 0xc01L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isCreditLineUsed
                    viewModelIsCreditLineUsed1 = viewModel.isCreditLineUsed();
                }
            updateRegistration(0, viewModelIsCreditLineUsed1);


            if (viewModelIsCreditLineUsed1 != null) {
                // read viewModel.isCreditLineUsed.get()
                viewModelIsCreditLineUsed = viewModelIsCreditLineUsed1.get();
            }
        }
        // Same pattern for showCreditLine as field 3, feeding the credit limit view.
        if ((dirtyFlags & 0xc08L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showCreditLine
                    viewModelShowCreditLine1 = viewModel.getShowCreditLine();
                }
            updateRegistration(3, viewModelShowCreditLine1);


            if (viewModelShowCreditLine1 != null) {
                // read viewModel.showCreditLine.get()
                viewModelShowCreditLine = viewModelShowCreditLine1.get();
            }
        }
        // 0x900 matches a full invalidation or a new upiData; a null upiData sets the VPA text to
        // null.
        if ((dirtyFlags & 0x900L) != 0) {



                if (upiData != null) {
                    // read upiData.payeeAddress
                    upiDataPayeeAddress = upiData.getPayeeAddress();
                }
        }
        // 0x880 does the same for validateVpa and the payee name.
        if ((dirtyFlags & 0x880L) != 0) {



                if (validateVpa != null) {
                    // read validateVpa.name
                    validateVpaName = validateVpa.getName();
                }
        }
        // Watchers are attached only on a full invalidation, that is the first bind or a later
        // invalidateAll; the listener objects are fields, so re-attaching passes the same
        // instances.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, this.mCallback18, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.payeeName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, payeeNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.payeeVpa, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, payeeVpaandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // The balance view and the dotted line both follow the same showBalanceView value.
            com.zaldaVia.features.transfermoney.view.bindings.UpiBindingAdapterKt.showBalanceView(this.balanceView, viewModelShowBalanceView);
            com.zaldaVia.features.transfermoney.view.bindings.UpiBindingAdapterKt.showDotLine(this.dotLine, viewModelShowBalanceView);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            com.zaldaVia.features.transfermoney.view.bindings.UpiBindingAdapterKt.showDofCreditLimitView(this.dofCardLimit, viewModelShowCreditLine);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            com.zaldaVia.features.transfermoney.view.bindings.UpiBindingAdapterKt.setCreditLimitImage(this.ivCreditCheckBox, viewModelIsCreditLineUsed);
        }
        // The payee name watcher was attached earlier in the same pass, so changing the text here
        // can fire its inverse listener, which writes the string back into validateVpa.
        if ((dirtyFlags & 0x880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payeeName, validateVpaName);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payeeVpa, upiDataPayeeAddress);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // Enabled state and text color come from the same flag, so they always agree.
            this.sendMoney.setEnabled(viewModelButtonEnabled);
            this.sendMoney.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelButtonEnabledColorButtonEnableTextColorButtonDisableTextColor);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // The adapter decides the visibility of the load-amount message from the string value.
            com.zaldaVia.features.transfermoney.view.bindings.UpiBindingAdapterKt.loadAmountViewVisibility(this.tvLoadAmountMessage, viewModelLoadMoneyViewGet);
        }
        // Runs pending bindings of the included layouts after this binding's own views are
        // updated.
        executeBindingsOn(commonHeader);
        executeBindingsOn(walletDof);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // upiData
        com.zaldaVia.features.transfermoney.model.UpiData upiData = mUpiData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel viewModel = mViewModel;



        // Forwards the edited amount text, the amount field and the current upiData, which may be
        // null, to the view model; sourceId is not checked. With no view model the edit is
        // ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.afterTextChange(callbackArg_0, this.amountEditText, upiData);
        }
    }

}
