/*
 * Binds a promo offer list item to a PromoViewHolder. Setting the view model, or a change in its
 * item LiveData, sets bits in mDirtyFlags and schedules executeBindings. That method reads the
 * item's promotional feed to load an image into mboundView1 and sets the visibility of mboundView0
 * from the item's loading state. A tap on rewardsCard goes through mCallback1 to
 * _internalCallbackOnClick, which calls onPromoClick on the current view model. Every read and
 * write of mDirtyFlags is done under synchronized(this): 0x1 means the item changed, 0x2 means the
 * view model was replaced, and 0x4 means a full invalidation.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;
import com.zaldaVia.mobile.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the shared OnClickListener in mCallback1 can call
 * back into _internalCallbackOnClick with source id 1.
 */
public class ItemRewardsPromoOfferBindingImpl extends ItemRewardsPromoOfferBinding implements com.zaldaVia.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the loading view has an id-based entry; the other views are found by mapBindings
        // without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with id imageView4_loading into bindings[3], the slot the private
        // constructor passes to the super constructor.
        sViewsWithIds.put(R.id.imageView4_loading, 3);
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemRewardsPromoOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 4 slots: indexes 0 to 2 for the bound views and 3 for the loading
        // view mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRewardsPromoOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, local field id 0, which executeBindings uses for the
        // viewModel.item LiveData.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        // bindings[1] is the image target and bindings[2] is the shimmer layout, even though the
        // field names suggest otherwise; setTag(null) clears the tags that mapBindings used to
        // find them.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.rewardsCard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings attaches the click listener and
        // reads the initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting all-ones value with just the full-invalidation bit; since
                // executeBindings tests 0x7, a full refresh still follows.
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
        // Only BR.viewModel is accepted; any other id leaves the binding untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.rewards.viewmodel.itemviewholder.PromoViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zaldaVia.features.rewards.viewmodel.itemviewholder.PromoViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the view-model bit, so executeBindings re-reads the whole chain from the new
            // object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item LiveData, is observed, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItem((androidx.lifecycle.LiveData<com.zaldaVia.features.rewards.model.RewardsListItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(androidx.lifecycle.LiveData<com.zaldaVia.features.rewards.model.RewardsListItem> ViewModelItem, int fieldId) {
        // Marks the item dirty only for BR._all, which is the id sent when the LiveData value
        // changes. Returning true tells the caller to schedule a rebind.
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
            // Takes and clears the flags under the lock, so a change that arrives during binding
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageBaseUrl = null;
        com.zaldaVia.features.rewards.viewmodel.itemviewholder.PromoViewHolder viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelItemIsLoadingGetValueViewModelItemIsLoading = false;
        androidx.lifecycle.LiveData<com.zaldaVia.features.rewards.model.RewardsListItem> viewModelItem = null;
        java.lang.String viewModelImageName = null;
        com.zaldaVia.features.rewards.model.RewardsListItem viewModelItemGetValue = null;
        com.zaldaVia.features.rewards.data.network.response.PromotionalFeed viewModelItemPromotionalFeed = null;

        // The 0x7 mask covers all three bits, so any kind of change re-reads the whole view model,
        // item, feed and image chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                }
                // Registers slot 0 even when viewModelItem is null; this drops any LiveData
                // watched earlier, so an old view model stops sending updates.
                updateLiveDataRegistration(0, viewModelItem);


                if (viewModelItem != null) {
                    // read viewModel.item.getValue()
                    viewModelItemGetValue = viewModelItem.getValue();
                }


                // When any link in the chain is null, the defaults stay: loadImage gets a null
                // base URL and name, and isVisible gets false.
                if (viewModelItemGetValue != null) {
                    // read viewModel.item.getValue().getPromotionalFeed()
                    viewModelItemPromotionalFeed = viewModelItemGetValue.getPromotionalFeed();
                    // read viewModel.item.getValue().isLoading()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelItemIsLoadingGetValueViewModelItemIsLoading = viewModelItemGetValue.isLoading();
                }


                if (viewModelItemPromotionalFeed != null) {
                    // read viewModel.item.getValue().getPromotionalFeed().getImageName()
                    viewModelImageName = viewModelItemPromotionalFeed.getImageName();
                    // read viewModel.item.getValue().getPromotionalFeed().getImageBaseUrl()
                    viewModelImageBaseUrl = viewModelItemPromotionalFeed.getImageBaseUrl();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.zaldaVia.core.bindings.ImageLoadingBindingAdaptersKt.loadImage(this.mboundView1, viewModelImageBaseUrl, viewModelImageName);
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxViewModelItemIsLoadingGetValueViewModelItemIsLoading);
        }
        // The listener is attached only on a full invalidation. Replacing the view model does not
        // need it again, because the callback reads mViewModel at the time of the tap.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rewardsCard.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.zaldaVia.features.rewards.viewmodel.itemviewholder.PromoViewHolder viewModel = mViewModel;



        // Taps that come before a view model is set, or after it is set to null, do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onPromoClick();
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
