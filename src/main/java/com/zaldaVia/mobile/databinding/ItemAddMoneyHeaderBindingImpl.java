/*
 * Binds the add-money header layout to a WalletDOFViewModel and writes the wallet balance from its
 * LiveData, formatted, into the homeAvailableNow label. Setting the view model, a LiveData update
 * and invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears the bits under the lock, walks from the view model to its LiveData value and writes
 * the label. The LiveData is observed as local field 0, so value changes come back through
 * onFieldChange.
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

public class ItemAddMoneyHeaderBindingImpl extends ItemAddMoneyHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 2 to 4 come from view IDs. Slot 0 is the root layout and slot 1 the balance
        // label, the two views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvAvailableBalance, 4);
    }

    public ItemAddMoneyHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 matches slot indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAddMoneyHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views follow the superclass parameter order, not slot order: tvAvailableBalance is
        // slot 4 and tvTitle is slot 3.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.cntLytParent.setTag(null);
        this.homeAvailableNow.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the label shows the formatted 0.0 default until a view model
        // with a balance arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) is the full-refresh bit. It falls inside the 0x7 mask, so
                // executeBindings reads the balance again.
                mDirtyFlags = 0x4L;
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
        // Any ID other than viewModel returns false and nothing is stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1; the LiveData is fetched from the new view model and re-registered on the
            // next executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the only registered field; it is the wallet-balance LiveData.
                return onChangeViewModelWalletBalanceLiveData((androidx.lifecycle.LiveData<com.zaldaVia.core.data.network.response.BalanceResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWalletBalanceLiveData(androidx.lifecycle.LiveData<com.zaldaVia.core.data.network.response.BalanceResponse> ViewModelWalletBalanceLiveData, int fieldId) {
        switch (fieldId) {
            // Only BR._all sets flag 0; other field ids leave the flags unchanged and return
            // false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together under the lock keeps an update made during
            // binding for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.zaldaVia.core.data.network.response.BalanceResponse> viewModelWalletBalanceLiveData = null;
        // Stays 0.0 when any link in the chain from view model to balance is null.
        double viewModelWalletBalanceLiveDataWalletBalanceDouble0 = 0.0;
        com.zaldaVia.core.data.network.response.BalanceResponse viewModelWalletBalanceLiveDataValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getWalletBalanceLiveData()
                    viewModelWalletBalanceLiveData = viewModel.getWalletBalanceLiveData();
                }
                // Called even with null, which removes the observer from a LiveData the view model
                // no longer supplies.
                updateLiveDataRegistration(0, viewModelWalletBalanceLiveData);


                if (viewModelWalletBalanceLiveData != null) {
                    // read viewModel.getWalletBalanceLiveData().getValue()
                    viewModelWalletBalanceLiveDataValue = viewModelWalletBalanceLiveData.getValue();
                }


                // getWalletBalance returns a double that is written to the label only through the
                // block below.
                if (viewModelWalletBalanceLiveDataValue != null) {
                    // read viewModel.getWalletBalanceLiveData().getValue().getWalletBalance()
                    viewModelWalletBalanceLiveDataWalletBalanceDouble0 = viewModelWalletBalanceLiveDataValue.getWalletBalance();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Same mask as above, so the label is rewritten exactly when the balance was re-read.
            CoreBindingsKt.formatDoubleAmount(this.homeAvailableNow, viewModelWalletBalanceLiveDataWalletBalanceDouble0);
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
