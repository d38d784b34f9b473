/*
 * Binds the transfer-amount layout, whose root ConstraintLayout holds an included
 * benificiary_details binding and a btn_transfer TextView, and binds no values of its own. The
 * constructor maps views into three slots, links the included binding and calls invalidateAll.
 * From then on, rebinds, pending checks and the lifecycle owner are forwarded to
 * benificiaryDetails. mDirtyFlags is shared state guarded by synchronized(this):
 * onChangeBenificiaryDetails sets bit 0x1, invalidateAll sets 0x2, and executeBindings clears it
 * before running the included binding.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentTransferAmountBindingImpl extends FragmentTransferAmountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the included benificiary_details binding (declared as
        // included inside view 0), and 2 is the btn_transfer view looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"benificiary_details"},
            new int[] {1},
            new int[] {R.layout.benificiary_details});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_transfer, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTransferAmountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-element array using those slot numbers, and the private
        // constructor casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTransferAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of locally observed fields; the only one, id 0, is benificiaryDetails,
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.zaldaVia.mobile.databinding.BenificiaryDetailsBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.benificiaryDetails);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Instance initializers run after super returns, so mDirtyFlags is all ones at this point
        // and invalidateAll replaces it with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any earlier bits are replaced by the full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        benificiaryDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (benificiaryDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is discarded and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        benificiaryDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBenificiaryDetails((com.zaldaVia.mobile.databinding.BenificiaryDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBenificiaryDetails(com.zaldaVia.mobile.databinding.BenificiaryDetailsBinding BenificiaryDetails, int fieldId) {
        // Only a BR._all notice marks the included binding dirty and asks for a rebind by
        // returning true; other field ids are ignored.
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
        executeBindingsOn(benificiaryDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): benificiaryDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
