/*
 * Implements the earning-history row binding by tracking two LiveData sources from the
 * ReferralHistoryViewHolder, its item and its formattedDate, through bits in mDirtyFlags. Setting
 * the view model, or a change in either LiveData, sets a bit and asks for a rebind.
 * executeBindings then takes and clears the flags under the lock, re-reads only the sources whose
 * bits are set, re-registers observers and writes the four TextViews. Bit 0x1 is the item, 0x2 the
 * date, 0x4 the view model and 0x8 full invalidation. Bits 0x10 to 0x80 record which null branch
 * was taken.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class ItemRaltevoDostEarningHistoryBindingImpl extends ItemRaltevoDostEarningHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the three guidelines are listed here, mapped to binding-array slots 5, 6 and 7. The
        // views in slots 0 to 4 are not listed in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_guideline, 5);
        sViewsWithIds.put(R.id.mobile_guideline, 6);
        sViewsWithIds.put(R.id.product_guideline, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRaltevoDostEarningHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps eight slots, 0 to 7: the root, the four TextViews and the three guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRaltevoDostEarningHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields, matching the LiveData slots 0 and 1
        // handled in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        // These views were located by tag during mapBindings, and their tags are cleared once the
        // views are stored.
        this.earningsDate.setTag(null);
        this.earningsEarning.setTag(null);
        this.earningsMobileNumber.setTag(null);
        this.earningsProduct.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the full-invalidation bit, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks used in executeBindings, 0xd and 0xe, so a full
                // invalidation runs both the item branch and the date branch.
                mDirtyFlags = 0x8L;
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
        // Only the viewModel id is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.referral.view.adapter.ReferralHistoryViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zaldaVia.features.referral.view.adapter.ReferralHistoryViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model re-reads both the item and the
            // formatted date.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the item and 1 for
        // formattedDate.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItem((androidx.lifecycle.LiveData<com.zaldaVia.features.referral.data.network.response.ReferralEarningHistoryResponse>) object, fieldId);
            case 1 :
                return onChangeViewModelFormattedDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(androidx.lifecycle.LiveData<com.zaldaVia.features.referral.data.network.response.ReferralEarningHistoryResponse> ViewModelItem, int fieldId) {
        // Only a BR._all notification marks the item dirty. Any other field id returns false, and
        // no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormattedDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelFormattedDate, int fieldId) {
        // As with the item, only BR._all sets bit 0x2, which the 0xe mask then picks up.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock, so a change arriving while views are
            // written sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.zaldaVia.features.referral.view.adapter.ReferralHistoryViewHolder viewModel = mViewModel;
        java.lang.String viewModelFormattedDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFormattedDate = null;
        java.lang.String viewModelItemMobile_number = null;
        int viewModelItemMobile_numberNull = 0;
        androidx.lifecycle.LiveData<com.zaldaVia.features.referral.data.network.response.ReferralEarningHistoryResponse> viewModelItem = null;
        java.lang.String viewModelItemProductName = null;
        int viewModelItemProductNameNull = 0;
        java.lang.Double viewModelItemEarning = null;
        com.zaldaVia.features.referral.data.network.response.ReferralEarningHistoryResponse viewModelItemGetValue = null;
        java.lang.String productNameText = null;
        double viewModelItemEarningUnboxed = 0.0;
        java.lang.String mobileNumberText = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers the item, view-model and full-invalidation bits, so a date-only change
            // (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                }
                // Runs even when the item is null, so the observer on a previous item LiveData is
                // dropped when the view model or its item goes away.
                updateLiveDataRegistration(0, viewModelItem);


                if (viewModelItem != null) {
                    // read viewModel.item.getValue()
                    viewModelItemGetValue = viewModelItem.getValue();
                }


                // With no item value, earning stays null, which safeUnbox turns into 0.0, and both
                // strings stay null, which takes the null branches below.
                if (viewModelItemGetValue != null) {
                    // read viewModel.item.getValue().getEarning()
                    viewModelItemEarning = viewModelItemGetValue.getEarning();
                    // read viewModel.item.getValue().getProductName()
                    viewModelItemProductName = viewModelItemGetValue.getProductName();
                    // read viewModel.item.getValue().getMobile_number()
                    viewModelItemMobile_number = viewModelItemGetValue.getMobile_number();
                }


                // read viewModel.item.getValue().getEarning().doubleValue()
                viewModelItemEarningUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelItemEarning);



                // read (viewModel.item.getValue().getProductName()) == (null)
                viewModelItemProductNameNull = (viewModelItemProductName) == (null) ? 1 : 0;



                // read (viewModel.item.getValue().getMobile_number()) == (null)
                viewModelItemMobile_numberNull = (viewModelItemMobile_number) == (null) ? 1 : 0;
            // These branch bits go only into the local copy, so they never reach mDirtyFlags.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelItemProductNameNull != 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelItemMobile_numberNull != 0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            }
            // 0xe covers the date, view-model and full-invalidation bits, so an item-only change
            // (0x1) does not re-read the date.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.formattedDate
                    viewModelFormattedDate = viewModel.getFormattedDate();
                }
                // Slot 1 ties the formattedDate observer to onChangeViewModelFormattedDate, and a
                // null LiveData clears that slot.
                updateLiveDataRegistration(1, viewModelFormattedDate);


                if (viewModelFormattedDate != null) {
                    // read viewModel.formattedDate.getValue()
                    viewModelFormattedDateGetValue = viewModelFormattedDate.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                    // missing product name shows "NA", missing mobile number shows nothing
                    productNameText = viewModelItemProductNameNull != 0 ? "NA" : viewModelItemProductName;
                    mobileNumberText = viewModelItemMobile_numberNull != 0 ? "" : viewModelItemMobile_number;
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A missing view model, or a date LiveData with no value, passes null to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.earningsDate, viewModelFormattedDateGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The earning is passed as a primitive, so an absent earning reaches
            // formatDoubleAmount as 0.0 rather than null.
            com.zaldaVia.core.bindings.CoreBindingsKt.formatDoubleAmount(this.earningsEarning, viewModelItemEarningUnboxed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.earningsMobileNumber, mobileNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.earningsProduct, productNameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
