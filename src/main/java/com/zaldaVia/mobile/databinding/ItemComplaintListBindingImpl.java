/*
 * Shows one complaint's reason in a clickable TextView. setViewModel stores the
 * ComplaintListViewHolder and marks bit 0x2. executeBindings then reads viewModel.getItem(), a
 * LiveData, registers it in observed slot 0 and writes item.getValue().getReason() into
 * mboundView1. When that LiveData changes, onFieldChange sets bit 0x1 and the next pass rereads
 * the reason. Clicks reach viewModel.onItemClicked() through _internalCallbackOnClick.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;

public class ItemComplaintListBindingImpl extends ItemComplaintListBinding implements com.zaldaVia.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are located by id; mapBindings fills just slot 0 (the root) and slot 1 (the
        // reason TextView).
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemComplaintListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemComplaintListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot, slot 0, used for the viewModel.item LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 1);
        // Full invalidate so the first pass binds the text and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes mask 0x7 and is also the only bit that attaches the click listener.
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
            setViewModel((com.zaldaVia.features.transfermoney.view.adapter.ComplaintListViewHolder) variable);
        }
        else {
            // Unknown ids return false; only BR.viewModel is accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.transfermoney.view.adapter.ComplaintListViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes mask 0x7, so the next pass rereads getItem() and moves the LiveData
            // observation to the new holder's item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, and the cast relies on it holding the
                // LiveData registered in executeBindings.
                return onChangeViewModelItem((androidx.lifecycle.LiveData<com.zaldaVia.features.transfermoney.model.ComplaintListResponse.Complain>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(androidx.lifecycle.LiveData<com.zaldaVia.features.transfermoney.model.ComplaintListResponse.Complain> ViewModelItem, int fieldId) {
        // A change to the LiveData's value sets 0x1; returning true tells the base class the
        // change affects bound views.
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
            mDirtyFlags = 0;
        }
        java.lang.String reason = null;
        java.lang.String viewModelItemValueReason = null;
        androidx.lifecycle.LiveData<com.zaldaVia.features.transfermoney.model.ComplaintListResponse.Complain> viewModelItem = null;
        com.zaldaVia.features.transfermoney.view.adapter.ComplaintListViewHolder viewModel = mViewModel;
        com.zaldaVia.features.transfermoney.model.ComplaintListResponse.Complain viewModelItemValue = null;

        // Any of the three bits redoes the whole read chain, since each step depends on the
        // previous one.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                }
                // Runs even when the item is null, which drops the observation of the previous
                // LiveData; skipping it would leave slot 0 watching an item no longer shown.
                updateLiveDataRegistration(0, viewModelItem);


                // Null at any step (no holder, no item, no value) leaves reason null, so the
                // TextView is given null text.
                if (viewModelItem != null) {
                    // read viewModel.item.getValue()
                    viewModelItemValue = viewModelItem.getValue();
                }


                if (viewModelItemValue != null) {
                    // read viewModel.item.getValue().reason
                    viewModelItemValueReason = viewModelItemValue.getReason();
                }


                    // read viewModel.item.getValue().getReason()
                    reason = viewModelItemValueReason;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, reason);
        }
        // Listener attached only on a full invalidate; mCallback1 is final and reads mViewModel at
        // click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.zaldaVia.features.transfermoney.view.adapter.ComplaintListViewHolder viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel.onItemClicked()
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is ignored because mCallback1 is the only callback; a null holder makes the
        // click do nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClicked();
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
