/*
 * Binds a list item whose root ConstraintLayout is clickable and whose ImageView shows a picture
 * from the view model's LiveData item. Setting the view model, a change in that LiveData, or a
 * full invalidation each sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits, re-reads the item's image base URL and name for loadImage, and
 * attaches the click listener only on a full invalidation. Clicks reach _internalCallbackOnClick,
 * which forwards to onItemClick when a view model is set.
 */
package com.zaldaVia.mobile.databinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
public class ItemRaltevoCashBindingImpl extends ItemRaltevoCashBinding implements com.zaldaVia.mobile.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    public ItemRaltevoCashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills two slots, index 0 the root ConstraintLayout and index 1 the
        // ImageView; no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRaltevoCashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field slot: slot 0 holds the observed viewModel.item LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clears the tag mapBindings used to find this view.
        this.mboundView1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later lookups from the root view return it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4, so the first pass loads the image and also
        // sets the click listener.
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.rewards.viewmodel.itemviewholder.RaltevoCashViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zaldaVia.features.rewards.viewmodel.itemviewholder.RaltevoCashViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reloads the image but does not reset the listener: 0x2 & 0x7 is 2, while 0x2
            // & 0x4 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings; any other slot returns
                // false.
                return onChangeViewModelItem((androidx.lifecycle.LiveData<com.zaldaVia.features.rewards.data.network.response.PromotionalFeed>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(androidx.lifecycle.LiveData<com.zaldaVia.features.rewards.data.network.response.PromotionalFeed> ViewModelItem, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; returning true makes the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldaVia.features.rewards.viewmodel.itemviewholder.RaltevoCashViewHolder viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.zaldaVia.features.rewards.data.network.response.PromotionalFeed> viewModelItem = null;
        com.zaldaVia.features.rewards.data.network.response.PromotionalFeed viewModelItemGetValue = null;
        java.lang.String viewModelItemImageBaseUrl = null;
        java.lang.String viewModelItemImageName = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                }
                // Registering slot 0 on every pass moves observation to a new view model's
                // LiveData; passing null drops the old one.
                updateLiveDataRegistration(0, viewModelItem);


                if (viewModelItem != null) {
                    // read viewModel.item.getValue()
                    viewModelItemGetValue = viewModelItem.getValue();
                }


                // A null view model, item or value leaves both strings null, and loadImage is
                // still called with them.
                if (viewModelItemGetValue != null) {
                    // read viewModel.item.getValue().imageBaseUrl
                    viewModelItemImageBaseUrl = viewModelItemGetValue.getImageBaseUrl();
                    // read viewModel.item.getValue().imageName
                    viewModelItemImageName = viewModelItemGetValue.getImageName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.zaldaVia.core.bindings.ImageLoadingBindingAdaptersKt.loadImage(this.mboundView1, viewModelItemImageBaseUrl, viewModelItemImageName);
        }
        // The listener object never changes, so it is set only on a full rebind (bit 0x4).
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.zaldaVia.features.rewards.viewmodel.itemviewholder.RaltevoCashViewHolder viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read once so the null test and the call use the same reference; without a
        // view model a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onItemClick();
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
