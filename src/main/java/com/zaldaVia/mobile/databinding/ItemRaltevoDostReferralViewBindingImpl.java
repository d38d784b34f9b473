/*
 * Implements the referral row binding. It observes the ReferralViewHolder's item LiveData, loads
 * the PromotionalFeed image into the row's ImageView, and forwards clicks on that image to the
 * holder's onItemClicked. State lives in mDirtyFlags: 0x1 marks an item change, 0x2 a new holder
 * and 0x4 full invalidation. executeBindings takes and clears these bits under the lock and
 * rewrites only what they cover. The click listener is built once in the constructor and attached
 * only on a full-invalidation pass.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.BR;

public class ItemRaltevoDostReferralViewBindingImpl extends ItemRaltevoDostReferralViewBinding implements com.zaldaVia.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views are listed, so mapping finds just the two tagged views, the root and
        // the image.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback27;

    public ItemRaltevoDostReferralViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two slots: 0 is the root ConstraintLayout and 1 is the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRaltevoDostReferralViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: the item LiveData registered at slot 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener, and it lies within 0x7, so
                // the image is also reloaded.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewHolder == variableId) {
            setViewHolder((com.zaldaVia.features.referral.view.adapter.ReferralViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewHolder(@Nullable com.zaldaVia.features.referral.view.adapter.ReferralViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // 0x2 falls within 0x7 but not 0x4, so a new holder reloads the image without
            // reattaching the listener. The listener reads mViewHolder at click time, so it needs
            // no refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewHolderItem((androidx.lifecycle.LiveData<com.zaldaVia.features.rewards.data.network.response.PromotionalFeed>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewHolderItem(androidx.lifecycle.LiveData<com.zaldaVia.features.rewards.data.network.response.PromotionalFeed> ViewHolderItem, int fieldId) {
        // Only BR._all marks the item dirty. Other field ids return false and request no rebind.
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
            // Copying and zeroing under the lock lets changes that arrive during this pass set new
            // bits for a later pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewHolder
        com.zaldaVia.features.referral.view.adapter.ReferralViewHolder viewHolder = mViewHolder;
        java.lang.String viewHolderItemImageBaseUrl = null;
        com.zaldaVia.features.rewards.data.network.response.PromotionalFeed viewHolderItemGetValue = null;
        java.lang.String viewHolderItemImageName = null;
        androidx.lifecycle.LiveData<com.zaldaVia.features.rewards.data.network.response.PromotionalFeed> viewHolderItem = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewHolder != null) {
                // read viewHolder.item
                viewHolderItem = viewHolder.getItem();
            }
            // Passing a null item clears slot 0, removing the observer from any previous item
            // LiveData.
            updateLiveDataRegistration(0, viewHolderItem);


            if (viewHolderItem != null) {
                // read viewHolder.item.getValue()
                viewHolderItemGetValue = viewHolderItem.getValue();
            }


            // Without an item value, both strings stay null, and loadImage is still called with
            // them.
            if (viewHolderItemGetValue != null) {
                // read viewHolder.item.getValue().getImageBaseUrl()
                viewHolderItemImageBaseUrl = viewHolderItemGetValue.getImageBaseUrl();
                // read viewHolder.item.getValue().getImageName()
                viewHolderItemImageName = viewHolderItemGetValue.getImageName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.zaldaVia.core.bindings.ImageLoadingBindingAdaptersKt.loadImage(this.mboundView1, viewHolderItemImageBaseUrl, viewHolderItemImageName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // viewHolder
        com.zaldaVia.features.referral.view.adapter.ReferralViewHolder viewHolder = mViewHolder;
        // The holder is read at click time, so a click before a holder is set, or after it is
        // cleared, does nothing.
        boolean viewHolderNotNull = (viewHolder) != (null);
        if (viewHolderNotNull) {
            viewHolder.onItemClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
