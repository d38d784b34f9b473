/*
 * Binds a rewards transaction row to a RewardTransactionViewHolder. Setting the view model, or a
 * change in its item LiveData, sets bits in mDirtyFlags under synchronized(this) and requests a
 * rebind. executeBindings then reads the NewTransaction value and writes the amount and
 * transaction type into the two text views. Flag 0x1 means the item changed, 0x2 means the view
 * model was replaced, and 0x4 means a full invalidation.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;

public class ItemRewardsTransactionStatementBindingImpl extends ItemRewardsTransactionStatementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; mapBindings locates all three views without an id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemRewardsTransactionStatementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: bindings[0] is the root ConstraintLayout, bindings[1] the transaction type
        // text and bindings[2] the amount text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRewardsTransactionStatementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local field id 0, is kept for the viewModel.item LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // setTag(null) clears the tags that mapBindings used to locate the views.
        this.rootLayout.setTag(null);
        this.tvAmount.setTag(null);
        this.tvTransactionType.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views show the current state once a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than BR.viewModel is ignored and reported as not set.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.rewards.viewmodel.itemviewholder.RewardTransactionViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zaldaVia.features.rewards.viewmodel.itemviewholder.RewardTransactionViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only slot registered in executeBindings, so every other id
                // returns false.
                return onChangeViewModelItem((androidx.lifecycle.LiveData<com.zaldaVia.features.walletStatement.model.NewTransaction>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(androidx.lifecycle.LiveData<com.zaldaVia.features.walletStatement.model.NewTransaction> ViewModelItem, int fieldId) {
        // Only a BR._all notification, the id sent when the LiveData value changes, marks the item
        // dirty and asks for a rebind.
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
            // Reading and clearing the flags under the lock keeps a change that arrives during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvTransactionTypeAndroidStringViewModelItemGetValueGetTransactionType = null;
        com.zaldaVia.features.walletStatement.model.NewTransaction viewModelItemGetValue = null;
        com.zaldaVia.features.rewards.viewmodel.itemviewholder.RewardTransactionViewHolder viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.zaldaVia.features.walletStatement.model.NewTransaction> viewModelItem = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                }
                // Registering slot 0 with null stops observation of the previous view model's
                // LiveData.
                updateLiveDataRegistration(0, viewModelItem);


                if (viewModelItem != null) {
                    // read viewModel.item.getValue()
                    viewModelItemGetValue = viewModelItem.getValue();
                }


                // With a null view model, item or value, the type text stays null, so
                // tvTransactionType shows empty text.
                if (viewModelItemGetValue != null) {
                    // read viewModel.item.getValue().getTransactionType()
                    tvTransactionTypeAndroidStringViewModelItemGetValueGetTransactionType = viewModelItemGetValue.getTransactionType();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the whole NewTransaction, which may be null, to showTransactionAmount, which
            // decides what tvAmount shows.
            com.zaldaVia.features.rewards.bindings.RewardsBindingsKt.showTransactionAmount(this.tvAmount, viewModelItemGetValue);
            // androidx.databinding.adapters.TextViewBindingAdapter.setText(android.widget.TextView, java.lang.CharSequence)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTransactionType, tvTransactionTypeAndroidStringViewModelItemGetValueGetTransactionType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
