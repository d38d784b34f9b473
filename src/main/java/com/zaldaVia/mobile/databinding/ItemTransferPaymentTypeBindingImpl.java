/*
 * Binds a TransferMoneyTypeViewHolder to the payment-type item. It reads the holder's LiveData
 * item, shows the item's icon through a binding adapter and its title as text, and sends clicks on
 * the item container to the holder's onItemClick. Shared state is mDirtyFlags, a bit set raised
 * under a lock by setViewModel, by LiveData change notices and by invalidateAll. executeBindings
 * takes a snapshot of it and clears it before touching any view. The LiveData is observed as local
 * field 0, so a new item value schedules another pass without any new setViewModel call.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;
import com.zaldaVia.mobile.generated.callback.OnClickListener;

public class ItemTransferPaymentTypeBindingImpl extends ItemTransferPaymentTypeBinding implements com.zaldaVia.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views 4 and 5 have ids but no expressions. Listing them here places them at those slots
        // of the six-entry bindings array built by mapBindings.
        sViewsWithIds.put(R.id.ivRequestCount, 4);
        sViewsWithIds.put(R.id.tvRequestCount, 5);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x4, so the
     * first pass is still a full one that also attaches the click listener.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat itemLayout;
    // listeners
    @Nullable
    private final View.OnClickListener onClickCallback;

    public ItemTransferPaymentTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTransferPaymentTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single slot used by
        // updateLiveDataRegistration(0, ...). Slots 2 to 5 are cast to the parent's view fields.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.ivTransferPaymentType.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.itemLayout.setTag(null);
        this.tvTransferPaymentType.setTag(null);
        setRootTag(root);
        // listeners
        onClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own passes the 0x7 mask in executeBindings, so one call runs both the
                // icon/title block and the listener block.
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
            setViewModel((com.zaldaVia.features.transfermoney.viewmodel.itemviewmodel.TransferMoneyTypeViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.transfermoney.viewmodel.itemviewmodel.TransferMoneyTypeViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Raises only 0x2, not 0x4. A new model refreshes icon and title but does not
            // re-attach the click listener, which reads mViewModel at click time anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItem((androidx.lifecycle.LiveData<com.zaldaVia.features.transfermoney.view.upi.TransferMoneyPaymentType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(androidx.lifecycle.LiveData<com.zaldaVia.features.transfermoney.view.upi.TransferMoneyPaymentType> ViewModelItem, int fieldId) {
        // Any change to the observed LiveData arrives as BR._all. Returning true tells the base
        // class to schedule a rebind.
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
        // Copying and then clearing under the lock means flags raised while views are being
        // updated are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelItemGetIcon = 0;
        java.lang.String viewModelItemGetTitle = null;
        androidx.lifecycle.LiveData<com.zaldaVia.features.transfermoney.view.upi.TransferMoneyPaymentType> viewModelItem = null;
        com.zaldaVia.features.transfermoney.viewmodel.itemviewmodel.TransferMoneyTypeViewHolder viewModel = mViewModel;
        com.zaldaVia.features.transfermoney.view.upi.TransferMoneyPaymentType viewModelItemValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                }
                // Runs on every pass. If the model now returns a different LiveData, slot 0 moves
                // its observation to it. A null item leaves nothing observed.
                updateLiveDataRegistration(0, viewModelItem);


                if (viewModelItem != null) {
                    // read viewModel.item.value
                    viewModelItemValue = viewModelItem.getValue();
                }


                // With no model, no item or a null value, the defaults icon 0 and title null are
                // still passed to the views below rather than skipped.
                if (viewModelItemValue != null) {
                    // read viewModel.item.value.icon
                    viewModelItemGetIcon = viewModelItemValue.getIcon();
                    // read viewModel.item.value.title
                    viewModelItemGetTitle = viewModelItemValue.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.zaldaVia.features.transfermoney.bindings.TransferMoneyBindingAdapterKt.transferMoneyPaymentType(this.ivTransferPaymentType, viewModelItemGetIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTransferPaymentType, viewModelItemGetTitle);
        }
        // Only a full invalidation sets the listener, so it is attached once after construction
        // and not on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemLayout.setOnClickListener(onClickCallback);
        }
    }
    /**
     * Called with source id 1, the only callback this binding creates, so sourceId is not checked.
     * The view model is read at the moment of the click.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zaldaVia.features.transfermoney.viewmodel.itemviewmodel.TransferMoneyTypeViewHolder viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click that comes before any setViewModel call, or after the model was set to null,
        // does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
