/*
 * Binds a GameViewHolder to the item_rewards_game card. When the holder or its item LiveData
 * changes, executeBindings reads item.getValue() and its promotional feed, then pushes the
 * description, banner name, image base URL and name, and the loading flag into the views. Three
 * dirty bits track the item value (0x1), the holder itself (0x2) and the initial full pass (0x4).
 * setViewModel, onChangeViewModelItem and invalidateAll set these bits, and executeBindings
 * consumes them under a lock. A click on the root card goes through mCallback4 to
 * _internalCallbackOnClick, which calls onGameClick on the current holder if one is set.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class ItemRewardsGameBindingImpl extends ItemRewardsGameBinding implements com.zaldaVia.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is the only slot tied to an id. Slots 0 to 6 hold the views that the constructor
        // casts and that receive bound values or the click listener.
        sViewsWithIds.put(R.id.imageView4_loading, 7);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * Receives the image through loadImage with the feed's base URL and image name.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * mboundView2 and mboundView5 are shimmer layouts whose visibility follows the item's
     * isLoading, like textViewLoading.
     */
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout mboundView2;
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemRewardsGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the seven views read below plus imageView4_loading.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRewardsGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the item LiveData that executeBindings registers at index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            );
        this.gameDesc.setTag(null);
        this.gameTitle.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.textViewLoading.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback4 is created, because the first pass (bit 0x4) installs that
        // listener on the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which still matches the 0x7 mask in executeBindings, so the first
                // pass re-reads all data and also installs the click listener, which only this bit
                // triggers.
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
        // Only BR.viewModel is accepted; any other id leaves state unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.rewards.viewmodel.itemviewholder.GameViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.rewards.viewmodel.itemviewholder.GameViewHolder ViewModel) {
        // Stored before setting 0x2 so that the scheduled pass reads the new holder.
        // notifyPropertyChanged tells listeners of this binding's viewModel property, and
        // requestRebind schedules executeBindings.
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
                // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...)
                // during a pass.
                return onChangeViewModelItem((androidx.lifecycle.LiveData<com.zaldaVia.features.rewards.model.RewardsListItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(LiveData<com.zaldaVia.features.rewards.model.RewardsListItem> ViewModelItem, int fieldId) {
        // A LiveData update is reported as BR._all and marks bit 0x1. Other field ids are ignored,
        // and false tells the caller nothing changed.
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
        // Copies and clears the flags under the lock, so changes arriving during this pass set
        // fresh bits and cause another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldaVia.features.rewards.viewmodel.itemviewholder.GameViewHolder viewModel = mViewModel;
        java.lang.String viewModelItemPromotionalFeedGetDescription = null;
        java.lang.String viewModelItemPromotionalFeedGetBannerName = null;
        java.lang.String viewModelItemPromotionalFeedGetImageBaseUrl = null;
        java.lang.String viewModelItemPromotionalFeedGetImageName = null;
        boolean viewModelItemIsLoading = false;
        com.zaldaVia.features.rewards.model.RewardsListItem viewModelItem = null;
        androidx.lifecycle.LiveData<com.zaldaVia.features.rewards.model.RewardsListItem> viewModelItem1 = null;
        com.zaldaVia.features.rewards.data.network.response.PromotionalFeed viewModelItemPromotionalFeed = null;

        // Any of the three bits re-reads the whole chain. For example, a new holder (0x2) leads to
        // reading its item, registering the item and reading the feed from it.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem1 = viewModel.getItem();
                }
                // Also runs when viewModelItem1 is null, which drops the observer on a previous
                // holder's LiveData. A non-null LiveData is observed as local field 0.
                updateLiveDataRegistration(0, viewModelItem1);


                if (viewModelItem1 != null) {
                    // read viewModel.item.getValue()
                    viewModelItem = viewModelItem1.getValue();
                }


                // A null value or null feed leaves the strings null and isLoading false, so the
                // texts are cleared and all three shimmers receive false.
                if (viewModelItem != null) {
                    // read viewModel.item.value.isLoading
                    viewModelItemIsLoading = viewModelItem.isLoading();
                    // read viewModel.item.value.promotionalFeed
                    viewModelItemPromotionalFeed = viewModelItem.getPromotionalFeed();
                }


                if (viewModelItemPromotionalFeed != null) {
                    // read viewModel.item.value.promotionalFeed.description
                    viewModelItemPromotionalFeedGetDescription = viewModelItemPromotionalFeed.getDescription();
                    // read viewModel.item.value.promotionalFeed.bannerName
                    viewModelItemPromotionalFeedGetBannerName = viewModelItemPromotionalFeed.getBannerName();
                    // read viewModel.item.value.promotionalFeed.imageBaseUrl
                    viewModelItemPromotionalFeedGetImageBaseUrl = viewModelItemPromotionalFeed.getImageBaseUrl();
                    // read viewModel.item.value.promotionalFeed.imageName
                    viewModelItemPromotionalFeedGetImageName = viewModelItemPromotionalFeed.getImageName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameDesc, viewModelItemPromotionalFeedGetDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameTitle, viewModelItemPromotionalFeedGetBannerName);
            // Receives both parts of the image location separately: the base URL and the image
            // name.
            com.zaldaVia.core.bindings.ImageLoadingBindingAdaptersKt.loadImage(this.mboundView1, viewModelItemPromotionalFeedGetImageBaseUrl, viewModelItemPromotionalFeedGetImageName);
            // All three shimmer layouts follow the same isLoading value.
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.mboundView2, viewModelItemIsLoading);
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.mboundView5, viewModelItemIsLoading);
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.textViewLoading, viewModelItemIsLoading);
        }
        // The listener is set only on passes that include 0x4, the bit set by invalidateAll. It
        // calls back into this binding, so a holder change needs no new listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mViewModel at click time, so the click reaches whichever holder is set then; with
        // no holder the click does nothing.
        com.zaldaVia.features.rewards.viewmodel.itemviewholder.GameViewHolder viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onGameClick();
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
