/*
 * Binds the transfer-money screen: it shows the wallet balance from the view model's
 * walletBalanceLiveData in transferWalletBalanceLabel2 and routes taps on three containers to the
 * view model. The constructor maps 21 view slots, links the included header binding, creates three
 * click wrappers with source ids 1 to 3, and calls invalidateAll. setViewModel and LiveData
 * changes set bits in mDirtyFlags under synchronized(this). executeBindings snapshots and clears
 * those bits, re-reads the balance chain, attaches listeners only on a full refresh, then runs the
 * header binding. Taps come back through _internalCallbackOnClick, which reads mViewModel at tap
 * time.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.BR;

public class FragmentTransferMoneyBindingImpl extends FragmentTransferMoneyBinding implements com.zaldaVia.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 to 4 are views found by binding tags, slot 5 is the included
        // view_header (declared inside view 0), and slots 6 to 20 are views looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"view_header"},
            new int[] {5},
            new int[] {com.zaldaVia.mobile.R.layout.view_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.btnBack, 6);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtVwTitle, 7);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.card_balance, 8);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.clBalance, 9);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.transfer_wallet_balance_add_btn, 10);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.transfer_wallet_balance_label1, 11);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.card_transfer_to_bank, 12);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.imgVwTransferToBank, 13);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtTransferToBank, 14);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.card_send_money, 15);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.imgVwSendMoney, 16);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtSendMoney, 17);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.card_request_money, 18);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.imgVwRequestMoney, 19);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtRequestMoney, 20);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback12;

    public FragmentTransferMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentTransferMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: id 0 is header and id 1 is viewModel.walletBalanceLiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zaldaVia.mobile.databinding.ViewHeaderBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            );
        // These are the root and the slot 1 to 4 views; their layout tags are cleared once mapping
        // is done.
        this.clRequestMoney.setTag(null);
        this.clSendMoney.setTag(null);
        this.clTransferToBank.setTag(null);
        this.containerTransfer.setTag(null);
        setContainedBinding(this.header);
        this.transferWalletBalanceLabel2.setTag(null);
        // Stores this binding as the root view's tag so it can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback13 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 2);
        mCallback14 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 1);
        // Called last, after the final listener fields are assigned, because the rebind it
        // requests reads them under flag 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets only 0x8, which executeBindings treats both as the signal to
                // attach listeners and as part of the 0xe balance mask.
                mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves state unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings re-read walletBalanceLiveData from the new
            // model but not reattach listeners, since 0x4 & 0x8 is 0.
            mDirtyFlags |= 0x4L;
        }
        // Informs property-change observers of this binding before scheduling the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.zaldaVia.mobile.databinding.ViewHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelWalletBalanceLiveData((androidx.lifecycle.LiveData<com.zaldaVia.core.data.network.response.BalanceResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWalletBalanceLiveData(androidx.lifecycle.LiveData<com.zaldaVia.core.data.network.response.BalanceResponse> ViewModelWalletBalanceLiveData, int fieldId) {
        // Only a BR._all notice counts: it sets 0x2 so the balance is re-read, and returning true
        // asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.zaldaVia.mobile.databinding.ViewHeaderBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.zaldaVia.core.data.network.response.BalanceResponse> viewModelWalletBalanceLiveData = null;
        com.zaldaVia.core.data.network.response.BalanceResponse viewModelWalletBalanceLiveDataGetValue = null;
        // Stays 0.0 when the view model, its LiveData or the current value is null, so the label
        // is still formatted, showing zero.
        double viewModelWalletBalanceLiveDataGetValueWalletBalance = 0.0;

        // 0xe is 0x2 | 0x4 | 0x8, so a LiveData change, a new view model or a full refresh
        // re-reads the balance, while a header-only change does not. For example, dirty 0x1 gives
        // 0x1 & 0xe = 0 and skips this block.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.walletBalanceLiveData
                    viewModelWalletBalanceLiveData = viewModel.getWalletBalanceLiveData();
                }
                // Runs even when the LiveData is null, so switching to a null view model replaces
                // what observed field 1 tracks; a later value change on a registered LiveData
                // reaches onFieldChange case 1.
                updateLiveDataRegistration(1, viewModelWalletBalanceLiveData);


                if (viewModelWalletBalanceLiveData != null) {
                    // read viewModel.walletBalanceLiveData.getValue()
                    viewModelWalletBalanceLiveDataGetValue = viewModelWalletBalanceLiveData.getValue();
                }


                if (viewModelWalletBalanceLiveDataGetValue != null) {
                    // read viewModel.walletBalanceLiveData.getValue().walletBalance
                    viewModelWalletBalanceLiveDataGetValueWalletBalance = viewModelWalletBalanceLiveDataGetValue.getWalletBalance();
                }
        }
        // Listeners are attached only on a full refresh; they read mViewModel when tapped, so a
        // new view model needs no reattach.
        if ((dirtyFlags & 0x8L) != 0) {

            // Wiring: clRequestMoney uses source id 3, clSendMoney uses id 2 and clTransferToBank
            // uses id 1.
            this.clRequestMoney.setOnClickListener(mCallback14);
            this.clSendMoney.setOnClickListener(mCallback13);
            this.clTransferToBank.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Uses the same mask as the read above, so the label is written exactly when the
            // balance was recomputed.
            com.zaldaVia.core.bindings.CoreBindingsKt.formatDoubleAmount(this.transferWalletBalanceLabel2, viewModelWalletBalanceLiveDataGetValueWalletBalance);
        }
        // The included header binds after this layout's own views.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mViewModel is read at tap time; if it is null, the tap is dropped without calling
        // anything.
        switch(sourceId) {
            case 2: {
                com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSendMoneyClicked();
                }
                break;
            }
            case 3: {
                com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRequestMoneyClicked();
                }
                break;
            }
            case 1: {
                com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTransferToBankClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.walletBalanceLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
