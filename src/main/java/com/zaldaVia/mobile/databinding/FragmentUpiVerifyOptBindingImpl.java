/*
 * Binds the UPI verify fragment's layout. The included view_upi_send_otp layout becomes the nested
 * binding incVerifyOPT, and seven more views get fields. Setting the view model, or a whole-object
 * change in the include, sets a dirty bit and schedules a rebind. executeBindings then clears the
 * bits under the lock and runs the include's pending bindings.
 */
package com.zaldaVia.mobile.databinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
public class FragmentUpiVerifyOptBindingImpl extends FragmentUpiVerifyOptBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 is the include, and 2-8 are the id-bearing views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include sits under the root in slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_upi_send_otp"},
            new int[] {1},
            new int[] {R.layout.view_upi_send_otp});
        // For example, R.id.ivBack maps to slot 4, which the constructor casts to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.guideline_bg_image, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.ivHeader, 5);
        sViewsWithIds.put(R.id.ivSecurity, 6);
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.tvNeedHelp, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentUpiVerifyOptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 9 must match the slot count above so the private constructor can read bindings[0]
        // through bindings[8].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentUpiVerifyOptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field, the included binding, which onFieldChange handles as localFieldId 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.zaldaVia.mobile.databinding.ViewUpiSendOtpBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Makes incVerifyOPT a child binding so its changes call onFieldChange.
        setContainedBinding(this.incVerifyOPT);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, the full-invalidation bit, then invalidates the
                // include so its bindings rerun as well.
                mDirtyFlags = 0x4L;
        }
        incVerifyOPT.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        if (incVerifyOPT.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel, cast to SendMoneyUpiViewModel. A value of another type makes
        // the cast throw ClassCastException, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed before observers are notified and a rebind
            // is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so its observers follow the same lifecycle as
        // this binding.
        incVerifyOPT.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncVerifyOPT((com.zaldaVia.mobile.databinding.ViewUpiSendOtpBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncVerifyOPT(com.zaldaVia.mobile.databinding.ViewUpiSendOtpBinding IncVerifyOPT, int fieldId) {
        // Only BR._all sets bit 0x1 and returns true; single-property changes return false.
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
        // Snapshot and clear happen in one locked step, so bits set during the run survive for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The include's pending bindings run synchronously here.
        executeBindingsOn(incVerifyOPT);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incVerifyOPT
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
