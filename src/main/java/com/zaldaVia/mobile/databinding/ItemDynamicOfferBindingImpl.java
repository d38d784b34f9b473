/*
 * Binds an OfferViewHolder to a layout whose only bound view is an ImageView root: it watches the
 * holder's item LiveData, loads the banner image from its base URL and image name, and routes
 * clicks back to the holder's onOfferClick. Setters and the LiveData callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and applies just the view updates the bits call for. The click listener object is built
 * once in the constructor and attached only on a full bind.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;

/**
 * Implements the callback listener interface so that mCallback10 can forward clicks, tagged with
 * source id 1, into _internalCallbackOnClick.
 */
public class ItemDynamicOfferBindingImpl extends ItemDynamicOfferBinding implements com.zaldaVia.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ImageView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ItemDynamicOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 sizes the bindings array for the root alone; both lookup tables are null
        // because there are no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemDynamicOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        // Clearing the tag removes the layout marker left on the view, so only the binding tag set
        // by setRootTag stays on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick, which ignores it because
        // this layout has a single click handler.
        mCallback10 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first bind both
        // attaches the listener and loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that makes executeBindings attach the click listener, and it
                // also passes the 0x7 image mask. Plain assignment drops bits 0x1 and 0x2, which
                // 0x4 already covers.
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
            setViewModel((com.zaldaVia.features.common.offer.viewmodel.itemviewholder.OfferViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.common.offer.viewmodel.itemviewholder.OfferViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads the item and reloads the image, but it does not re-attach the click
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item LiveData that executeBindings registers under index 0,
                // and that registration is what makes this cast hold.
                return onChangeViewModelItem((androidx.lifecycle.LiveData<com.zaldaVia.features.common.offer.data.network.response.MarketingBanner>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(androidx.lifecycle.LiveData<com.zaldaVia.features.common.offer.data.network.response.MarketingBanner> ViewModelItem, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Returning true tells the base class
        // to schedule a rebind.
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
            // Reading and clearing the flags in one locked step means a change flagged while this
            // bind runs sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIt = null;
        java.lang.String viewModelItBaseUrl = null;
        androidx.lifecycle.LiveData<com.zaldaVia.features.common.offer.data.network.response.MarketingBanner> viewModelItem = null;
        com.zaldaVia.features.common.offer.viewmodel.itemviewholder.OfferViewHolder viewModel = mViewModel;
        com.zaldaVia.features.common.offer.data.network.response.MarketingBanner viewModelItemValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.item
                        viewModelItem = viewModel.getItem();
                    }
                    // Registering even a null LiveData drops the observer on a previous holder's
                    // LiveData, so an old item no longer marks this binding dirty.
                    updateLiveDataRegistration(0, viewModelItem);


                    if (viewModelItem != null) {
                        // read viewModel.item.getValue()
                        viewModelItemValue = viewModelItem.getValue();
                    }


                    // When the holder, its item or the value is null, both strings stay null and
                    // loadImage still runs with the null values.
                    if (viewModelItemValue != null) {
                        // read viewModel.item.getValue().imageName
                        viewModelIt = viewModelItemValue.getImageName();
                        // read viewModel.item.getValue().imageBaseUrl
                        viewModelItBaseUrl = viewModelItemValue.getImageBaseUrl();
                    }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs when any of the three bits is set. For example, setViewModel sets 0x2, and 0x2
            // & 0x7 = 0x2, which is not 0, so the image is reloaded.
            com.zaldaVia.core.bindings.ImageLoadingBindingAdaptersKt.loadImage(this.mboundView0, viewModelItBaseUrl, viewModelIt);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zaldaVia.features.common.offer.viewmodel.itemviewholder.OfferViewHolder viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives while no holder is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onOfferClick();
        }
    }
      /* flag mapping
        flag 0 (0x1L): viewModel.item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
      flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;
}
