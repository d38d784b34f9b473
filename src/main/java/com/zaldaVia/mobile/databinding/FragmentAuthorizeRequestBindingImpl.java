/*
 * Binds the authorize-request fragment layout to its view model and to four included layouts:
 * header, common header, wallet item and shimmer. The constructor maps the inflated view tree into
 * a 13-slot array, hands the slots to the superclass and starts the first bind. Changes are
 * recorded as bits in a 64-bit dirty mask under the object's lock. executeBindings reads and
 * clears that mask, then passes the view model to the shimmer when it changed or on a full
 * invalidation. Invalidation, pending checks, the lifecycle owner and execution are forwarded to
 * every included binding.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentAuthorizeRequestBindingImpl extends FragmentAuthorizeRequestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots match the count given to mapBindings below. Each setIncludes call names a
        // parent slot (0 is the root, 1 and 2 are inner containers) and the slots its included
        // bindings take, so view_header fills slot 3 inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"view_header", "common_header"},
            new int[] {3, 4},
            new int[] {R.layout.view_header, R.layout.common_header});
        sIncludes.setIncludes(1, 
            new String[] {"item_wallet_dof"},
            new int[] {5},
            new int[] {com.zaldaVia.mobile.R.layout.item_wallet_dof});
        sIncludes.setIncludes(2, 
            new String[] {"layout_auth_request_shimmer"},
            new int[] {6},
            new int[] {com.zaldaVia.mobile.R.layout.layout_auth_request_shimmer});
        // Views that have an id but no binding expression, keyed by resource id, so mapBindings
        // can place them in slots 7 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvIncomingReq, 7);
        sViewsWithIds.put(R.id.authorize_request_recycler_view, 8);
        sViewsWithIds.put(R.id.tvEmptyList, 9);
        sViewsWithIds.put(R.id.clProcessing, 10);
        sViewsWithIds.put(R.id.progressLottie, 11);
        sViewsWithIds.put(R.id.tvProgressTitle, 12);
    }
    /**
     * Slot 2 is the container of the shimmer include. It gets no public field, so it is kept here
     * only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public FragmentAuthorizeRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an Object[] of 13 entries, which the
        // private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAuthorizeRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, one per included binding watched through onFieldChange ids 0
        // to 3. The casts must follow the superclass constructor's parameter order and the slot
        // numbers set in the static block.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.zaldaVia.mobile.databinding.CommonHeaderBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zaldaVia.mobile.databinding.ViewHeaderBinding) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.zaldaVia.mobile.databinding.LayoutAuthRequestShimmerBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.zaldaVia.mobile.databinding.ItemWalletDofBinding) bindings[5]
            );
        // Clears the marker tag that mapBindings used to find this view, once the view is held in
        // a field.
        this.clWalletBalance.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.commonHeader);
        this.containerTransfer.setTag(null);
        setContainedBinding(this.header);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.shimmerView);
        setContainedBinding(this.walletDof);
        setRootTag(root);
        // Sets the full-bind flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, the full-bind flag. Assigning it replaces any earlier bits, but
                // it falls inside the 0x30 mask, so the shimmer still receives the view model.
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated as well, so their own bindings also rerun on the next pass.
        header.invalidateAll();
        commonHeader.invalidateAll();
        walletDof.invalidateAll();
        shimmerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first. The result is true if this binding or any of the four
            // included ones has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (commonHeader.hasPendingBindings()) {
            return true;
        }
        if (walletDof.hasPendingBindings()) {
            return true;
        }
        if (shimmerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.viewModel returns false, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.transfermoney.viewmodel.AuthorizeRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.transfermoney.viewmodel.AuthorizeRequestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is flag 4. notifyPropertyChanged informs observers of this binding, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index each child was registered under: 0 header, 1 shimmer, 2
        // walletDof, 3 commonHeader. Unknown ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.zaldaVia.mobile.databinding.ViewHeaderBinding) object, fieldId);
            case 1 :
                return onChangeShimmerView((com.zaldaVia.mobile.databinding.LayoutAuthRequestShimmerBinding) object, fieldId);
            case 2 :
                return onChangeWalletDof((com.zaldaVia.mobile.databinding.ItemWalletDofBinding) object, fieldId);
            case 3 :
                return onChangeCommonHeader((com.zaldaVia.mobile.databinding.CommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.zaldaVia.mobile.databinding.ViewHeaderBinding Header, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Any other property id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShimmerView(com.zaldaVia.mobile.databinding.LayoutAuthRequestShimmerBinding ShimmerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletDof(com.zaldaVia.mobile.databinding.ItemWalletDofBinding WalletDof, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonHeader(com.zaldaVia.mobile.databinding.CommonHeaderBinding CommonHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the same owner to each included binding lets their lifecycle-aware bindings
        // follow this fragment's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        commonHeader.setLifecycleOwner(lifecycleOwner);
        walletDof.setLifecycleOwner(lifecycleOwner);
        shimmerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a flag set while this pass runs is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldaVia.features.transfermoney.viewmodel.AuthorizeRequestViewModel viewModel = mViewModel;
        // 0x30 is 0x10 or 0x20. After setViewModel the flags are 0x10, the test passes and the
        // shimmer gets the model. Flags of only 0x1, a header change, skip this step.
        if ((dirtyFlags & 0x30L) != 0) {

            this.shimmerView.setViewModel(viewModel);
        }
        // Children run after this binding's own step and on every pass, so the shimmer already
        // holds a new view model when its bindings execute.
        executeBindingsOn(header);
        executeBindingsOn(commonHeader);
        executeBindingsOn(walletDof);
        executeBindingsOn(shimmerView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): shimmerView
        flag 2 (0x4L): walletDof
        flag 3 (0x8L): commonHeader
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
