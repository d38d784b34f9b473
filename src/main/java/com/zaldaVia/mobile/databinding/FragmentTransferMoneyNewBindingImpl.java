/*
 * Binds the transfer-money fragment layout by mapping its inflated view tree into view fields and
 * three nested bindings for included layouts, and tracks pending work as bits in mDirtyFlags.
 * Setting the view model, or a whole-object change in an included binding, sets a bit and asks for
 * a rebind. The library later calls executeBindings, which clears the bits under the object lock
 * and then runs the included bindings' pending work.
 */
package com.zaldaVia.mobile.databinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
public class FragmentTransferMoneyNewBindingImpl extends FragmentTransferMoneyNewBinding  {

    /**
     * Records which layouts are included and the slot in the bindings array where each included
     * binding is stored.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that need a field but have no binding expression to their slot in the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 18 to match the bindings array: slot 0 is the root, slots 1-3 are the included
        // bindings, and slots 4-17 are the views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The three includes sit directly under the view in slot 0. Their bindings go to slots 1,
        // 2 and 3, in the same order as the names.
        sIncludes.setIncludes(0, 
            new String[] {"common_header", "view_header", "item_wallet_dof"},
            new int[] {1, 2, 3},
            new int[] {R.layout.common_header, R.layout.view_header, R.layout.item_wallet_dof});
        // Each id found while walking the tree is stored at the slot given here. For example,
        // R.id.cardView lands in bindings[4], which the constructor casts to CardView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.clRecentRequest, 5);
        sViewsWithIds.put(R.id.clRecentTransactions, 6);
        sViewsWithIds.put(R.id.clWalletBalance, 7);
        sViewsWithIds.put(R.id.main, 8);
        sViewsWithIds.put(R.id.myUpiId, 9);
        sViewsWithIds.put(R.id.rycPaymentType, 10);
        sViewsWithIds.put(R.id.rycRecentRequest, 11);
        sViewsWithIds.put(R.id.rycRecentTransactions, 12);
        sViewsWithIds.put(R.id.transfermoney, 13);
        sViewsWithIds.put(R.id.tvRecentRequest, 14);
        sViewsWithIds.put(R.id.tvRecentTransactions, 15);
        sViewsWithIds.put(R.id.viewQRCode, 16);
        sViewsWithIds.put(R.id.viewTransactionHistory, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentTransferMoneyNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks root once and returns the 18-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentTransferMoneyNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of local observable fields, one per included binding, matching
        // localFieldId 0 to 2 in onFieldChange. Slots are taken out of index order to fit the
        // superclass parameter order.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.zaldaVia.mobile.databinding.CommonHeaderBinding) bindings[1]
            , (com.zaldaVia.mobile.databinding.ViewHeaderBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.zaldaVia.mobile.databinding.ItemWalletDofBinding) bindings[3]
            );
        // Registers each included binding as a child so its changes reach onFieldChange. This must
        // run after super() has assigned the fields it reads.
        setContainedBinding(this.commonHeader);
        setContainedBinding(this.header);
        setContainedBinding(this.walletDof);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag drops the marker used during mapping. setRootTag then stores
        // this binding on root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any partial bits are replaced by the single
                // full-invalidation bit.
                mDirtyFlags = 0x10L;
        }
        // Each include is invalidated too; executeBindings only runs their pending work and would
        // otherwise find none.
        commonHeader.invalidateAll();
        header.invalidateAll();
        walletDof.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first, then each include in turn. It returns true as soon as any
            // of them has work, and false only when all are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonHeader.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (walletDof.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel ViewModel) {
        // Stores the model, marks bit 0x8, notifies observers of BR.viewModel, then schedules a
        // rebind. A null model is stored like any other value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every include so their LiveData-backed expressions observe the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        commonHeader.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        walletDof.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order the includes were registered: 0 commonHeader, 1 header, 2
        // walletDof. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonHeader((com.zaldaVia.mobile.databinding.CommonHeaderBinding) object, fieldId);
            case 1 :
                return onChangeHeader((com.zaldaVia.mobile.databinding.ViewHeaderBinding) object, fieldId);
            case 2 :
                return onChangeWalletDof((com.zaldaVia.mobile.databinding.ItemWalletDofBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonHeader(com.zaldaVia.mobile.databinding.CommonHeaderBinding CommonHeader, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to one
        // named property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.zaldaVia.mobile.databinding.ViewHeaderBinding Header, int fieldId) {
        // Same rule for the header include, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletDof(com.zaldaVia.mobile.databinding.ItemWalletDofBinding WalletDof, int fieldId) {
        // Same rule for the walletDof include, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A change that arrives while bindings
        // run therefore sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings now, in the order commonHeader, header, walletDof.
        executeBindingsOn(commonHeader);
        executeBindingsOn(header);
        executeBindingsOn(walletDof);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonHeader
        flag 1 (0x2L): header
        flag 2 (0x4L): walletDof
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
