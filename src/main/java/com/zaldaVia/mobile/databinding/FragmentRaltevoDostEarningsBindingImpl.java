/*
 * Concrete binding for the referral earnings layout. It maps seventeen slots from the inflated
 * tree, including an embedded view_header binding, and keeps the total earnings text in step with
 * the referral response. A setter records the value and raises a dirty bit. executeBindings later
 * takes the bits and clears them under the lock, then formats the total into totalEarningAmount
 * when the response bit or the invalidate bit is set. Invalidation, pending checks, the lifecycle
 * owner and execution are each passed on to the included header binding, so both stay in step.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.referral.data.network.response.RegisteredUsersResponse;
import com.zaldaVia.features.referral.viewmodel.ReferralHistoryViewModel;
import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentRaltevoDostEarningsBindingImpl extends FragmentRaltevoDostEarningsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view in slot 1 holds one included view_header layout whose binding is stored in slot
        // 3; 17 is the size of the slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"view_header"},
            new int[] {3},
            new int[] {R.layout.view_header});
        // Slots 4 to 16 come from view ids; slots 1 and 2 are read without an id entry, and slot 0
        // is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageview_back, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.earnings_credit_description, 7);
        sViewsWithIds.put(R.id.history_table_header, 8);
        sViewsWithIds.put(R.id.date_guideline, 9);
        sViewsWithIds.put(R.id.mobile_guideline, 10);
        sViewsWithIds.put(R.id.product_guideline, 11);
        sViewsWithIds.put(R.id.earnings_date_label, 12);
        sViewsWithIds.put(R.id.earnings_mobile_number_label, 13);
        sViewsWithIds.put(R.id.earnings_product_label, 14);
        sViewsWithIds.put(R.id.earnings_earning_label, 15);
        sViewsWithIds.put(R.id.earning_history_recycler_view, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Binding of the included header, taken from slot 3 in the constructor.
     */
    @Nullable
    private final ViewHeaderBinding mboundView11;

    public FragmentRaltevoDostEarningsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentRaltevoDostEarningsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ViewHeaderBinding) bindings[3];
        // Links the header binding to this one as its container.
        setContainedBinding(this.mboundView11);
        // Clears the mapping tags on views that were found by tag, once mapping is done.
        this.scrollVw.setTag(null);
        this.totalEarningAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2; executeBindings tests it together with the response flag, so a
                // full invalidate still reformats the total.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated too; otherwise its views would not refresh on a full
        // invalidate.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, so a caller waiting on this binding also waits
        // on the header.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, which tells the caller the variable is not part of this
        // layout; a known id with a value of the wrong type fails the cast.
        if (BR.referralResponse == variableId) {
            setReferralResponse((RegisteredUsersResponse) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ReferralHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReferralResponse(@Nullable RegisteredUsersResponse ReferralResponse) {
        this.mReferralResponse = ReferralResponse;
        synchronized(this) {
            // Flag 0x1 is the bit executeBindings checks for a response change.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that referralResponse changed, then schedules a
        // rebind.
        notifyPropertyChanged(BR.referralResponse);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ReferralHistoryViewModel ViewModel) {
        // Only stores the model; executeBindings reads nothing from it, and no rebind is scheduled
        // here.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the header, so both bindings follow one lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setter that runs meanwhile raises a fresh bit
            // for the next pass and the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldaVia.features.referral.data.network.response.RegisteredUsersResponse referralResponse = mReferralResponse;
        // Stays 0 when the response is null, so formatDoubleAmount then receives 0.
        double referralResponseTotalEarnings = 0;

        // 0x5 is flag 0 (0x1, response) plus flag 2 (0x4, invalidate); after invalidateAll the
        // flags are 0x4, 0x4 & 0x5 = 0x4, so the total is read again, while flags of 0x2 alone
        // would skip it.
        if ((dirtyFlags & 0x5L) != 0) {



                if (referralResponse != null) {
                    // read referralResponse.totalEarnings
                    referralResponseTotalEarnings = referralResponse.getTotalEarnings();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.zaldaVia.core.bindings.CoreBindingsKt.formatDoubleAmount(this.totalEarningAmount, referralResponseTotalEarnings);
        }
        // Runs the header's pending bindings after this layout's own work.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): referralResponse
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
