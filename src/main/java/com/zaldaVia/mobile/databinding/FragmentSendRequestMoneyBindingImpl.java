/*
 * Connects the send/request money layout to its view model and to three included layouts.
 * mapBindings fills 21 slots from the include and id tables, and the constructor casts them into
 * fields and registers the included bindings as children. Every invalidation, lifecycle change and
 * pending check is forwarded to those children. Dirty bits record what changed: 0x1 the observed
 * verifyEnabled value, 0x2 and 0x4 the wallet and header children, 0x8 a new view model, 0x10 a
 * full invalidation. executeBindings reads and clears them, reapplies the button's enabled state
 * only for 0x1, 0x8 or 0x10, then runs each child's pass.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentSendRequestMoneyBindingImpl extends FragmentSendRequestMoneyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 slots, the same size passed to mapBindings; the first argument of each setIncludes
        // call is the parent slot that hosts the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Root slot 0 hosts a view_header include in slot 3 and a common_header include in slot 4;
        // these become mboundView0 and the commonHeader field.
        sIncludes.setIncludes(0, 
            new String[] {"view_header", "common_header"},
            new int[] {3, 4},
            new int[] {com.zaldaVia.mobile.R.layout.view_header,
                com.zaldaVia.mobile.R.layout.common_header});
        // Slot 1, the inner ConstraintLayout kept as mboundView1, hosts the item_wallet_dof
        // include in slot 5, which becomes walletDof.
        sIncludes.setIncludes(1, 
            new String[] {"item_wallet_dof"},
            new int[] {5},
            new int[] {com.zaldaVia.mobile.R.layout.item_wallet_dof});
        // Views mapped by id fill slots 6 to 20. Slots 0 to 2 have no id entry, and the
        // constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.sendMoneyCardView, 7);
        sViewsWithIds.put(R.id.sendMoneyLayout, 8);
        sViewsWithIds.put(R.id.etMobileNumber, 9);
        sViewsWithIds.put(R.id.scanUpi, 10);
        sViewsWithIds.put(R.id.clRecentVpa, 11);
        sViewsWithIds.put(R.id.tvRecentVpa, 12);
        sViewsWithIds.put(R.id.recentVpaRecyclerView, 13);
        sViewsWithIds.put(R.id.invalidUpiIdTextView, 14);
        sViewsWithIds.put(R.id.clRecentTransactions, 15);
        sViewsWithIds.put(R.id.tvRecentTransactions, 16);
        sViewsWithIds.put(R.id.recentTransactionRecyclerView, 17);
        sViewsWithIds.put(R.id.clProcessing, 18);
        sViewsWithIds.put(R.id.progressLottie, 19);
        sViewsWithIds.put(R.id.tvProgressTitle, 20);
    }
    /**
     * Kept only so that its tag can be cleared; no expression writes to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Child binding for the view_header include. It has no public field, but it takes part in
     * invalidation, pending checks, lifecycle and execution like the other two children.
     */
    @Nullable
    private final com.zaldaVia.mobile.databinding.ViewHeaderBinding mboundView0;

    public FragmentSendRequestMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentSendRequestMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields match the onFieldChange cases: 0 is verifyEnabled, 1 is walletDof and
        // 2 is commonHeader. Slots 4 and 5 already arrive as binding objects for their includes,
        // not as views.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zaldaVia.mobile.databinding.CommonHeaderBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ScrollView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.zaldaVia.mobile.databinding.ItemWalletDofBinding) bindings[5]
            );
        // Clears tags on the three views without id entries: root slot 0 here, continueButton slot
        // 2 and mboundView1 slot 1 below.
        this.cntLytParent.setTag(null);
        // Registers the included binding as a child of this one; mboundView0 and walletDof get the
        // same treatment below.
        setContainedBinding(this.commonHeader);
        this.continueButton.setTag(null);
        this.mboundView0 = (com.zaldaVia.mobile.databinding.ViewHeaderBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.walletDof);
        setRootTag(root);
        // Sets 0x10 and schedules the first pass. Since no view model exists yet, that pass
        // disables continueButton.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone reaches the button update, since 0x10 & 0x19 = 0x10.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, because their flags are kept separately from this
        // binding's.
        mboundView0.invalidateAll();
        commonHeader.invalidateAll();
        walletDof.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then asks each of the three
        // children once the lock is released; any pending work makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (commonHeader.hasPendingBindings()) {
            return true;
        }
        if (walletDof.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        commonHeader.setLifecycleOwner(lifecycleOwner);
        walletDof.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and other ids return false without changing state. A
        // value that is not this view model type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel ViewModel) {
        // Stored before the flag is set, so the pass that follows reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 & 0x19 is nonzero, so the next pass re-reads verifyEnabled from this model.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners of this binding that the viewModel property changed, then requests the
        // pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the value was registered under. Returns true when a dirty bit
        // was set and false for any other slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVerifyEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeWalletDof((com.zaldaVia.mobile.databinding.ItemWalletDofBinding) object, fieldId);
            case 2 :
                return onChangeCommonHeader((com.zaldaVia.mobile.databinding.CommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVerifyEnabled(androidx.databinding.ObservableBoolean ViewModelVerifyEnabled, int fieldId) {
        // Only the whole-object signal BR._all marks the value dirty; any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletDof(com.zaldaVia.mobile.databinding.ItemWalletDofBinding WalletDof, int fieldId) {
        // Sets bit 0x2, which executeBindings does not test, so this change only results in
        // walletDof's own pass running again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonHeader(com.zaldaVia.mobile.databinding.CommonHeaderBinding CommonHeader, int fieldId) {
        // Bit 0x4 is likewise outside the 0x19 mask, so a header change leaves continueButton
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, then used from the copy. A change
            // arriving mid-pass therefore sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults leave the button disabled when there is no view model or it returns no
        // observable. For example, after setViewModel(null) the pass sees 0x8 and sets enabled to
        // false.
        androidx.databinding.ObservableBoolean viewModelVerifyEnabled = null;
        boolean viewModelVerifyEnabledGet = false;
        com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.verifyEnabled
                    viewModelVerifyEnabled = viewModel.getVerifyEnabled();
                }
                // Registration happens even for null, replacing whatever slot 0 watched before. A
                // nonnull observable reports changes through onFieldChange slot 0, which sets 0x1.
                updateRegistration(0, viewModelVerifyEnabled);


                if (viewModelVerifyEnabled != null) {
                    // read viewModel.verifyEnabled.get()
                    viewModelVerifyEnabledGet = viewModelVerifyEnabled.get();
                }
        }
        // Uses the same mask as the read above, so a child-only change (0x2 or 0x4) leaves
        // continueButton untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            this.continueButton.setEnabled(viewModelVerifyEnabledGet);
        }
        // Children run their own passes after this binding's, each working from its own flags.
        executeBindingsOn(mboundView0);
        executeBindingsOn(commonHeader);
        executeBindingsOn(walletDof);
    }
    /**
     * All bits are set at the start; the constructor's invalidateAll replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
