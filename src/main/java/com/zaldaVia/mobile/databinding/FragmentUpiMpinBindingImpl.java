/*
 * Binds the UPI MPIN layout to the fields of FragmentUpiMpinBinding and accepts its one variable,
 * a SendMoneyUpiViewModel. The static block places the included view_create_upi_mpin binding and
 * the ID-keyed views in an 11-slot array, which mapBindings fills from the root. The private
 * constructor casts each slot into the base class. mDirtyFlags tracks pending work for the MPIN
 * binding and for the layout itself; executeBindings clears it and runs the MPIN binding.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentUpiMpinBindingImpl extends FragmentUpiMpinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 slots: slot 0 is the root ConstraintLayout, slot 1 the container of the include, slot
        // 2 the MPIN binding and slots 3 to 10 the views keyed by ID.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"view_create_upi_mpin"},
            new int[] {2},
            new int[] {R.layout.view_create_upi_mpin});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHeader, 3);
        sViewsWithIds.put(R.id.guideline_bg_image, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.tvNeedHelp, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.ivSecurity, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentUpiMpinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentUpiMpinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order, so guideline comes from slot 8 and
        // nestedScrollView from slot 5, which is not the root in this layout. The count of 1 is
        // the MPIN binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (com.zaldaVia.mobile.databinding.ViewCreateUpiMpinBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root and the include container have their mapping tag cleared; the other views
        // are found by ID.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.mpinView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the layout's own flag, while bit 0x1 belongs to the MPIN binding, which
                // is invalidated itself on the next line.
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
        if (mpinView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and any other id returns false; a value of another type
        // fails the cast with ClassCastException, while null passes through.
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
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The MPIN binding gets the same lifecycle owner as this one.
        mpinView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMpinView((com.zaldaVia.mobile.databinding.ViewCreateUpiMpinBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMpinView(com.zaldaVia.mobile.databinding.ViewCreateUpiMpinBinding MpinView, int fieldId) {
        // A whole-object change of the MPIN binding sets bit 0x1, so 0x4 after construction
        // becomes 0x5, and the method returns true.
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
            // The flags are cleared before the MPIN binding runs, so a change reported during that
            // pass sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mpinView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
