/*
 * Concrete binding for the OTP fragment layout. mapBindings fills a three-slot array: slot 0 holds
 * the root ConstraintLayout, slot 1 the binding of the included OTP view and slot 2 the cancel
 * text view. The included binding is registered as observed field 0, so its changes mark this
 * binding dirty. Invalidation, pending-binding checks, execution and the lifecycle owner are each
 * passed down to it.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentSendMoneyOtpBindingImpl extends FragmentSendMoneyOtpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Tells mapBindings that the view in slot 0 contains an include of view_upi_send_otp whose
        // binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_upi_send_otp"},
            new int[] {1},
            new int[] {R.layout.view_upi_send_otp});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCancel, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSendMoneyOtpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSendMoneyOtpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, which onFieldChange handles under id 0.
        super(bindingComponent, root, 1
            , (com.zaldaVia.mobile.databinding.ViewUpiSendOtpBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the included binding a child of this one, so its rebinds are scheduled through
        // this binding.
        setContainedBinding(this.sendOtpView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is set only here, separate from bit 0x1, which marks a change in the
                // included binding.
                mDirtyFlags = 0x4L;
        }
        sendOtpView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if either this binding or the included one still has work.
        if (sendOtpView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // Stores the reference that getViewModel reads; executeBindings does not read it to update
        // any view.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSendOtpView((com.zaldaVia.mobile.databinding.ViewUpiSendOtpBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSendOtpView(ViewUpiSendOtpBinding SendOtpView, int fieldId) {
        // Only a whole-object change of the included binding (BR._all) sets bit 0x1; any other
        // field id returns false and leaves the flags unchanged.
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
        // Clears this binding's own flags first, then runs any pending work of the included
        // binding.
        ViewDataBinding.executeBindingsOn(sendOtpView);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sendOtpView.setLifecycleOwner(lifecycleOwner);
    }
}
