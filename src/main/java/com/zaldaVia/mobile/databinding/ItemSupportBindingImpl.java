/*
 * Binds a support tile row: an image and a title are filled from the viewModel's tileItem
 * LiveData, and a tap on the root is forwarded to the viewModel's onClick. Data flows from
 * setViewModel, which sets dirty bit 0x2, into executeBindings, which reads tileItem, registers it
 * as observed field 0 and pushes tileType and displayTitle through SupportBindingsKt. Later
 * LiveData changes come back through onFieldChange, set bit 0x1 and trigger the same pass.
 * mDirtyFlags is shared across these methods under the instance lock, and the click listener is
 * attached only when bit 0x4 from invalidateAll is present.
 */
package com.zaldaVia.mobile.databinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
public class ItemSupportBindingImpl extends ItemSupportBinding implements com.zaldaVia.mobile.generated.callback.OnClickListener.Listener  {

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
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    public ItemSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three slots: index 0 is the root, 1 the ImageView and 2 the TextView, matched by their
        // binding tags in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field slot, used by the tileItem LiveData under id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 1);
        // mCallback1 is created before invalidateAll, so the first pass, which sees bit 0x4, has a
        // listener to attach; the id 1 returns as sourceId in _internalCallbackOnClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh and lies inside the 0x7 mask, so the first
                // executeBindings both fills the tile views and sets the click listener.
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
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.support.viewmodel.itemviewholder.SupportViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zaldaVia.features.support.viewmodel.itemviewholder.SupportViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone re-reads the tile data (0x2 & 0x7 = 0x2) but skips the listener branch
            // (0x2 & 0x4 = 0); the existing mCallback1 still works because it reads mViewModel at
            // click time.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding's viewModel property that it changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 matches the slot given to updateLiveDataRegistration in
                // executeBindings, so this case only ever receives the tileItem LiveData.
                return onChangeViewModelTileItem((androidx.lifecycle.LiveData<com.zaldaVia.features.support.data.network.response.Tile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTileItem(androidx.lifecycle.LiveData<com.zaldaVia.features.support.data.network.response.Tile> ViewModelTileItem, int fieldId) {
        // A LiveData update arrives as BR._all; any other field id returns false, so no rebind is
        // scheduled.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldaVia.features.support.viewmodel.itemviewholder.SupportViewHolder viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.zaldaVia.features.support.data.network.response.Tile> viewModelTileItem = null;
        com.zaldaVia.features.support.data.network.response.Tile viewModelTileItemGetValue = null;
        java.lang.String viewModelTileItemTileType = null;
        java.lang.String viewModelTileItemDisplayTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.tileItem
                    viewModelTileItem = viewModel.getTileItem();
                }
                // Runs even when viewModelTileItem is null, so a LiveData from an earlier view
                // model stops being observed and its updates no longer mark this binding dirty.
                updateLiveDataRegistration(0, viewModelTileItem);


                if (viewModelTileItem != null) {
                    // read viewModel.tileItem.getValue()
                    viewModelTileItemGetValue = viewModelTileItem.getValue();
                }


                // With no view model, no LiveData or no current value, both strings stay null and
                // are still passed to the two adapters below.
                if (viewModelTileItemGetValue != null) {
                    // read viewModel.tileItem.getValue().tileType
                    viewModelTileItemTileType = viewModelTileItemGetValue.getTileType();
                    // read viewModel.tileItem.getValue().displayTitle
                    viewModelTileItemDisplayTitle = viewModelTileItemGetValue.getDisplayTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.zaldaVia.features.support.SupportBindingsKt.setSupportImage(this.mboundView1, viewModelTileItemTileType);
            com.zaldaVia.features.support.SupportBindingsKt.setSupportName(this.mboundView2, viewModelTileItemDisplayTitle);
        }
        // Only a full invalidation sets the listener; a LiveData change (0x1) or a new view model
        // (0x2) leaves it in place.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.zaldaVia.features.support.viewmodel.itemviewholder.SupportViewHolder viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is copied into a local first, so a concurrent setViewModel(null) cannot clear
        // it between the null check and the call; sourceId is not consulted because mCallback1 is
        // the only callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClick();
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelTileItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
