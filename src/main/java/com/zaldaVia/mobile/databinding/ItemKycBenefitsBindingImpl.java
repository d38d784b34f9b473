/*
 * Fills the KYC benefit row's text view with the title of the Benefit held in a
 * KYCBenefitsViewHolder's item LiveData. setViewModel and LiveData changes set bits in mDirtyFlags
 * and ask for a rebind. executeBindings takes and clears the bits under the lock, re-registers the
 * observer on the current LiveData, and sets the text. The dot image is mapped into a field but
 * never written here.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class ItemKycBenefitsBindingImpl extends ItemKycBenefitsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the dot needs an id entry, at index 2; the root and the text view are found by
        // their binding tags at indexes 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgViewDot1, 2);
    }

    public ItemKycBenefitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root, the text view and the dot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemKycBenefitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable field, the item LiveData, and the array indexes match the
        // table and tags above.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.cntLytCashbackTransaction.setTag(null);
        this.txtVwDocSubscription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both updates in executeBindings test the 0x7 mask, so this 0x4 bit alone causes
                // the full read and the setText call.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.profile.viewmodel.itemviewholder.KYCBenefitsViewHolder) variable);
        }
        else {
            // Any other variable id is rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.profile.viewmodel.itemviewholder.KYCBenefitsViewHolder ViewModel) {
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
                // Index 0 matches updateLiveDataRegistration(0, ...) in executeBindings, which is
                // what makes the cast hold.
                return onChangeViewModelItem((androidx.lifecycle.LiveData<com.zaldaVia.features.onefreedom.data.network.response.Benefit>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(androidx.lifecycle.LiveData<com.zaldaVia.features.onefreedom.data.network.response.Benefit> ViewModelItem, int fieldId) {
        // Only BR._all marks bit 0x1. Returning true makes the base class schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before the holder is read, so a change made during the bind
            // sets new bits and causes another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIt = null;
        androidx.lifecycle.LiveData<com.zaldaVia.features.onefreedom.data.network.response.Benefit> viewModelItem = null;
        com.zaldaVia.features.profile.viewmodel.itemviewholder.KYCBenefitsViewHolder viewModel = mViewModel;
        com.zaldaVia.features.onefreedom.data.network.response.Benefit viewModelItemValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.item
                        viewModelItem = viewModel.getItem();
                    }
                    // Passing null when there is no holder or item removes the observer from the
                    // previous LiveData.
                    updateLiveDataRegistration(0, viewModelItem);


                    if (viewModelItem != null) {
                        // read viewModel.item.getValue()
                        viewModelItemValue = viewModelItem.getValue();
                    }


                    // If anything in the chain is null, setText receives null and clears the text.
                    if (viewModelItemValue != null) {
                        // read viewModel.item.getValue().title
                        viewModelIt = viewModelItemValue.getTitle();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, an item change sets 0x1, and 0x1 & 0x7 = 1, so the text is refreshed
            // with the current title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVwDocSubscription, viewModelIt);
        }
    }
      /* flag mapping
        flag 0 (0x1L): viewModel.item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
      flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;
}
