/*
 * Binds a referral screen, including a view_header layout, to a ReferralViewModel. It watches four
 * LiveData values from the view model. Two registrations of isLoading() drive the shimmer layout,
 * isHistoryPresent() drives the visibility of checkDetails, and the referral amount fills
 * totalEarningAmount. Each LiveData has its own dirty bit from 0x1 to 0x8. Bit 0x10 marks a new
 * view model and 0x20 a full invalidate, so executeBindings reruns only the blocks whose mask
 * meets a set bit. Clicks on checkDetails reach onCheckDetails through a click callback. The
 * nested header binding is invalidated, checked for pending work, given the lifecycle owner and
 * executed together with this one.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentRaltevoDostReferralBindingImpl extends FragmentRaltevoDostReferralBinding implements com.zaldaVia.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 12 matches the view array. Slot 1, the root layout, contains one include named
        // view_header, and its binding is stored in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"view_header"},
            new int[] {5},
            new int[] {R.layout.view_header});
        // Views with these ids have no binding expressions, so they are found by id and placed in
        // slots 6 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageview_back, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.cardView, 8);
        sViewsWithIds.put(R.id.total_earning_title, 9);
        sViewsWithIds.put(R.id.refer_and_earn_label, 10);
        sViewsWithIds.put(R.id.financial_referral_recycler_view, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final com.zaldaVia.mobile.databinding.ViewHeaderBinding viewHeader;
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener checkDetailsClickListener;

    public FragmentRaltevoDostReferralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 12 slots: tagged views in 0 to 4, the included header in 5, and the id-mapped
        // views in 6 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRaltevoDostReferralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 reserves observer slots 0 to 3. updateLiveDataRegistration
        // and onFieldChange use these same indexes.
        super(bindingComponent, root, 4
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        this.checkDetails.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.viewHeader = (com.zaldaVia.mobile.databinding.ViewHeaderBinding) bindings[5];
        // Registers the header binding as a child of this binding.
        setContainedBinding(this.viewHeader);
        this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[2];
        this.shimmerLayout.setTag(null);
        this.scrollVw.setTag(null);
        this.totalEarningAmount.setTag(null);
        setRootTag(root);
        // listeners
        checkDetailsClickListener = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is contained in every block mask (0x31, 0x32, 0x34 and 0x38), so a full
                // invalidate reruns every block, including the one-time listener setup.
                mDirtyFlags = 0x20L;
        }
        // The header is invalidated along with this binding, so both redraw in the same pass.
        viewHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending for the whole screen.
        if (viewHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.referral.viewmodel.ReferralViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.referral.viewmodel.ReferralViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is contained in all four LiveData masks. A new view model therefore rereads
            // and reregisters all four LiveData and drops the observers on the old ones.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so its LiveData bindings follow the same
        // lifecycle as this screen's.
        viewHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to updateLiveDataRegistration. Each handler sets
        // only its own bit and returns true, which makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsHistoryPresent((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelReferralAmountLiveData((androidx.lifecycle.LiveData<java.lang.Double>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // A LiveData change is reported with BR._all. Any other fieldId is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHistoryPresent(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsHistoryPresent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReferralAmountLiveData(androidx.lifecycle.LiveData<java.lang.Double> ViewModelReferralAmountLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading1(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        androidx.lifecycle.LiveData<java.lang.Double> viewModelReferralAmountLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsHistoryPresent = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        com.zaldaVia.features.referral.viewmodel.ReferralViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading1 = null;
        java.lang.Boolean viewModelIsLoading1GetValue = null;
        java.lang.Boolean viewModelIsHistoryPresentGetValue = null;
        double viewModelReferralAmountLiveDataGetValueJavaLangDoubleDouble = 0.0;
        java.lang.Double viewModelReferralAmountLiveDataGetValue = null;
        boolean viewModelIsLoading1GetValueJavaLangBooleanFalse = false;
        boolean viewModelIsLoadingGetValueJavaLangBooleanFalse = false;
        boolean viewModelIsHistoryPresentGetValueJavaLangBooleanFalse = false;

        // 0x3f is the union of all six bits. The nested masks below then pick out which of the
        // four LiveData to reread.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The mask 0x31 combines the isLoading bit 0x1, the view model bit 0x10 and the
            // invalidate bit 0x20. For example, if only the amount changed, dirty is 0x4: 0x4 &
            // 0x31 = 0 skips this block, while 0x4 & 0x34 = 0x4 runs the amount block.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLoading()
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    // This runs even when the LiveData is null. Passing null drops whatever
                    // observer slot 0 held before, so a view model set to null stops updating the
                    // screen.
                    updateLiveDataRegistration(0, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading().getValue()
                        viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                    }


                    // read safeUnbox(viewModel.isLoading().getValue())
                    viewModelIsLoadingGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isHistoryPresent()
                        viewModelIsHistoryPresent = viewModel.isHistoryPresent();
                    }
                    updateLiveDataRegistration(1, viewModelIsHistoryPresent);


                    if (viewModelIsHistoryPresent != null) {
                        // read viewModel.isHistoryPresent().getValue()
                        viewModelIsHistoryPresentGetValue = viewModelIsHistoryPresent.getValue();
                    }


                    // read safeUnbox(viewModel.isHistoryPresent().getValue())
                    viewModelIsHistoryPresentGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsHistoryPresentGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getReferralAmountLiveData()
                        viewModelReferralAmountLiveData = viewModel.getReferralAmountLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelReferralAmountLiveData);


                    if (viewModelReferralAmountLiveData != null) {
                        // read viewModel.getReferralAmountLiveData().getValue()
                        viewModelReferralAmountLiveDataGetValue = viewModelReferralAmountLiveData.getValue();
                    }


                    // read safeUnbox(viewModel.getReferralAmountLiveData().getValue())
                    viewModelReferralAmountLiveDataGetValueJavaLangDoubleDouble = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReferralAmountLiveDataGetValue);
            }
            // isLoading() is read again and registered in slot 3 with its own bit 0x8. It feeds
            // setShimmerVisibility, while slot 0 feeds isVisible on the same shimmer layout.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLoading()
                        viewModelIsLoading1 = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(3, viewModelIsLoading1);


                    if (viewModelIsLoading1 != null) {
                        // read viewModel.isLoading().getValue()
                        viewModelIsLoading1GetValue = viewModelIsLoading1.getValue();
                    }


                    // read safeUnbox(viewModel.isLoading().getValue())
                    viewModelIsLoading1GetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading1GetValue);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // With no history value yet, the flag is false, and checkDetails receives false.
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.checkDetails, viewModelIsHistoryPresentGetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is set only on a full invalidate. It reads mViewModel at click time, so
            // replacing the view model does not require attaching it again.
            this.checkDetails.setOnClickListener(checkDetailsClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.shimmerLayout, viewModelIsLoadingGetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // This runs only when the slot 3 registration or the view model changed, independently
            // of the isVisible call on the same view above.
            com.zaldaVia.core.bindings.CoreBindingsKt.setShimmerVisibility(this.shimmerLayout, viewModelIsLoading1GetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives the unboxed amount, so a missing value is formatted as 0.0.
            com.zaldaVia.core.bindings.CoreBindingsKt.formatDoubleAmount(this.totalEarningAmount, viewModelReferralAmountLiveDataGetValueJavaLangDoubleDouble);
        }
        // The header's own pending bindings run here on every pass, after this layout's views are
        // updated.
        executeBindingsOn(viewHeader);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read when the click happens, not when the listener was created, so the
        // click reaches whichever view model is current.
        com.zaldaVia.features.referral.viewmodel.ReferralViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, the click is ignored. sourceId is not checked because this class
        // creates only the one callback, with id 1.
        if (viewModelJavaLangObjectNull) {


            viewModel.onCheckDetails();
        }
    }
    // dirty flag: 0x1-0x8 view model LiveData fields, 0x10 viewModel, 0x20 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
