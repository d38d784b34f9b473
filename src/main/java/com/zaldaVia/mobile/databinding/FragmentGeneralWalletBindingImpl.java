/*
 * Implements the wallet layout binding from a twelve-entry array that mapBindings fills using two
 * static tables. Slot 8 is the included filter layout, and slots 9 to 11 are views found by id.
 * Slots 2 to 7 are wrapped as shimmer item bindings when they are present. Invalidation, the
 * pending-binding check, the lifecycle owner and execution are all forwarded to the filter
 * binding. No variables are bound here, so executeBindings only clears its flags and runs the
 * filter's bindings.
 */
package com.zaldaVia.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentGeneralWalletBindingImpl extends FragmentGeneralWalletBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the twelve slots, and its entry at index 0 places the
        // filter include, the child of the root, into slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"view_category_range_filter"},
            new int[] {8},
            new int[] {com.zaldaVia.mobile.R.layout.view_category_range_filter});
        // Each id maps to the slot the constructor casts from, so 9 must stay the RecyclerView, 10
        // the shimmer layout and 11 the plain view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.general_wallet_recycler_view, 9);
        sViewsWithIds.put(R.id.shimmerView, 10);
        sViewsWithIds.put(R.id.blank_view, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.zaldaVia.mobile.databinding.ItemMyCardTransactionShimmerViewBinding mboundView11;
    @Nullable
    private final com.zaldaVia.mobile.databinding.ItemMyCardTransactionShimmerViewBinding mboundView12;
    @Nullable
    private final com.zaldaVia.mobile.databinding.ItemMyCardTransactionShimmerViewBinding mboundView13;
    @Nullable
    private final com.zaldaVia.mobile.databinding.ItemMyCardTransactionShimmerViewBinding mboundView14;
    @Nullable
    private final com.zaldaVia.mobile.databinding.ItemMyCardTransactionShimmerViewBinding mboundView15;
    @Nullable
    private final com.zaldaVia.mobile.databinding.ItemMyCardTransactionShimmerViewBinding mboundView16;

    public FragmentGeneralWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count 12 must equal the highest slot plus one (11 + 1), or the casts below would
        // index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentGeneralWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count is 1 because the filter binding is observed as local field 0,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[11]
            , (com.zaldaVia.mobile.databinding.ViewCategoryRangeFilterBinding) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[10]
            );
        // Registers the filter as a contained binding so its changes come back through
        // onFieldChange as field 0.
        setContainedBinding(this.filterView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags these layouts carried once they have been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each of slots 2 to 7 may be null, so it is bound only when present and otherwise left as
        // a null field.
        Object temp1 = bindings[2];
        this.mboundView11 = (null != temp1) ? com.zaldaVia.mobile.databinding.ItemMyCardTransactionShimmerViewBinding.bind((android.view.View) temp1) : null;
        Object temp2 = bindings[3];
        this.mboundView12 = (null != temp2) ? com.zaldaVia.mobile.databinding.ItemMyCardTransactionShimmerViewBinding.bind((android.view.View) temp2) : null;
        Object temp3 = bindings[4];
        this.mboundView13 = (null != temp3) ? com.zaldaVia.mobile.databinding.ItemMyCardTransactionShimmerViewBinding.bind((android.view.View) temp3) : null;
        Object temp4 = bindings[5];
        this.mboundView14 = (null != temp4) ? com.zaldaVia.mobile.databinding.ItemMyCardTransactionShimmerViewBinding.bind((android.view.View) temp4) : null;
        Object temp5 = bindings[6];
        this.mboundView15 = (null != temp5) ? com.zaldaVia.mobile.databinding.ItemMyCardTransactionShimmerViewBinding.bind((android.view.View) temp5) : null;
        Object temp6 = bindings[7];
        this.mboundView16 = (null != temp6) ? com.zaldaVia.mobile.databinding.ItemMyCardTransactionShimmerViewBinding.bind((android.view.View) temp6) : null;
        // Tags the root with this binding, then invalidateAll schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets flag 1 (0x2) rather than clearing the flags, so hasPendingBindings reports true until
     * executeBindings runs. It also invalidates the filter so that binding rebinds as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        filterView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (filterView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        filterView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterView((com.zaldaVia.mobile.databinding.ViewCategoryRangeFilterBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets flag 0 (0x1) only for BR._all and returns false for any specific field id.
     */
    private boolean onChangeFilterView(com.zaldaVia.mobile.databinding.ViewCategoryRangeFilterBinding FilterView, int fieldId) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(filterView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterView
        flag 1 (0x2L): null
    flag mapping end*/
}
