/*
 * Concrete MPIN bottom sheet binding: it maps four slots and takes slot 1 as the included
 * ViewCreateUpiMpinBinding, treating it both as a contained binding and as local field 0, so a
 * whole-object change reported by that child marks this binding dirty. setViewModel only stores
 * the view model, and executeBindings never reads it. Invalidation, pending checks, the lifecycle
 * owner and executeBindings are all passed down to the MPIN binding.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentCreateValidateMpinBottomSheetBindingImpl extends FragmentCreateValidateMpinBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // Four slots: the root at 0, the view_create_upi_mpin include at 1 inside the root, and
        // two id-mapped text views.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_create_upi_mpin"},
            new int[] {1},
            new int[] {R.layout.view_create_upi_mpin});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvCancel, 3);
    }


    public FragmentCreateValidateMpinBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCreateValidateMpinBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is reserved for the MPIN binding, which onFieldChange routes by
        // that id.
        super(bindingComponent, root, 1
            , (com.zaldaVia.mobile.databinding.ViewCreateUpiMpinBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the MPIN binding to this one so its rebind requests go through this parent.
        setContainedBinding(this.mpinView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit invalidateAll sets and 0x1 the one onChangeMpinView sets; either
                // makes hasPendingBindings true.
                mDirtyFlags = 0x4L;
        }
        mpinView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending MPIN child counts as pending here too.
        if (mpinView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted: passing BR.viewModel with a SendMoneyUpiViewModel
        // stores it and returns true, while any other id changes nothing and returns false; an
        // object of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel ViewModel) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the MPIN binding follows the same lifecycle owner.
        mpinView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the MPIN binding; any other id reports no change.
                return onChangeMpinView((com.zaldaVia.mobile.databinding.ViewCreateUpiMpinBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMpinView(com.zaldaVia.mobile.databinding.ViewCreateUpiMpinBinding MpinView, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; returning true tells the base class
        // to request a rebind, while any other field id is ignored.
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
            // Clears every bit, including 0x1 set by the MPIN child, then runs the child's own
            // pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mpinView);
    }
}
