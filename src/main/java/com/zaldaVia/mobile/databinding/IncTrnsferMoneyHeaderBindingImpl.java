/*
 * Binds the transfer-money header layout to a TransferMoneyViewModel and shows the wallet balance
 * from the view model's LiveData as a formatted amount in one label. Setting the view model, a
 * LiveData change and invalidateAll each set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock, re-reads the balance
 * and writes the label. The LiveData is registered as local field 0, so its changes return through
 * onFieldChange and start the cycle again.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.core.bindings.CoreBindingsKt;
import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class IncTrnsferMoneyHeaderBindingImpl extends IncTrnsferMoneyHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed view ID to its slot in the array that mapBindings fills. Slots 0 and 1
        // have no entry here; they are the root container and the balance label, the two views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.txtVwTitle, 4);
        sViewsWithIds.put(R.id.imgNotification, 5);
        sViewsWithIds.put(R.id.card_balance, 6);
        sViewsWithIds.put(R.id.clBalance, 7);
        sViewsWithIds.put(R.id.transfer_wallet_balance_add_btn, 8);
        sViewsWithIds.put(R.id.transfer_wallet_balance_label1, 9);
    }

    public IncTrnsferMoneyHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the array size, one slot for each index from 0 through 9 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IncTrnsferMoneyHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the wallet-balance LiveData, at id 0.
        // The views follow the superclass parameter order, so the slot indices are not in
        // sequence.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Only the container and the balance label are cleared this way; these are the two views
        // with no ID entry in the table.
        this.containerTransfer.setTag(null);
        this.transferWalletBalanceLabel2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes the label even before a view
        // model is set; with none set it writes the formatted 0.0 default.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 is flag 2, which stands for a full refresh, and
                // executeBindings tests the mask 0x7, so this bit alone reruns the whole balance
                // read.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, whichever flag set it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other ID returns false so the caller can tell
        // the value was not taken.
        if (BR.viewModel == variableId) {
            // A value of another type fails this cast with a ClassCastException.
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
            // Flag 1 records the new view model; the LiveData is re-read and re-registered on the
            // next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; any other id is not watched
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWalletBalanceLiveData((androidx.lifecycle.LiveData<com.zaldaVia.core.data.network.response.BalanceResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWalletBalanceLiveData(androidx.lifecycle.LiveData<com.zaldaVia.core.data.network.response.BalanceResponse> ViewModelWalletBalanceLiveData, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the balance dirty; any other fieldId is ignored and returns
            // false, so no rebind follows.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags inside the lock means a change that arrives while binding
        // runs sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.zaldaVia.core.data.network.response.BalanceResponse> viewModelWalletBalanceLiveData = null;
        // Stays 0.0 when the view model, its LiveData or the LiveData's value is null, so the
        // label then shows a formatted zero.
        double viewModelWalletBalanceLiveDataWalletBalanceDouble0 = 0.0;
        com.zaldaVia.core.data.network.response.BalanceResponse viewModelWalletBalanceLiveDataValue = null;

        // The mask 0x7 covers all three flags, so any one of them reruns the whole read chain from
        // the view model down to the balance.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getWalletBalanceLiveData()
                    viewModelWalletBalanceLiveData = viewModel.getWalletBalanceLiveData();
                }
                // Runs even when the LiveData is null, so replacing or clearing the view model
                // drops the observer on the previous LiveData.
                updateLiveDataRegistration(0, viewModelWalletBalanceLiveData);


                if (viewModelWalletBalanceLiveData != null) {
                    // read viewModel.getWalletBalanceLiveData().getValue()
                    viewModelWalletBalanceLiveDataValue = viewModelWalletBalanceLiveData.getValue();
                }


                if (viewModelWalletBalanceLiveDataValue != null) {
                    // read viewModel.getWalletBalanceLiveData().getValue().getWalletBalance()
                    viewModelWalletBalanceLiveDataWalletBalanceDouble0 = viewModelWalletBalanceLiveDataValue.getWalletBalance();
                }
        }
        // Uses the same mask as the read block, so the label is written exactly when the balance
        // was re-read.
        if ((dirtyFlags & 0x7L) != 0) {

            // The balance goes into the label through the shared formatDoubleAmount helper rather
            // than as a plain setText.
            CoreBindingsKt.formatDoubleAmount(this.transferWalletBalanceLabel2, viewModelWalletBalanceLiveDataWalletBalanceDouble0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.walletBalanceLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
