/*
 * Connects the bottom location layout's views to a binding that has no variables or expressions.
 * The static map gives each of the 17 views that have ids a slot from 1 to 17. The public
 * constructor has mapBindings fill an 18-slot array from the inflated tree. The private
 * constructor hands those slots to the base class and keeps slot 0 as the root layout. After that,
 * a single dirty flag is the only state: invalidateAll sets it and asks for a rebind,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.R;

public class FragmentBottomLocationBindingImpl extends FragmentBottomLocationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array; index 0 is left out because the
     * constructor reads the root layout from it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvAddressTitle, 1);
        sViewsWithIds.put(R.id.tvAddressError, 2);
        sViewsWithIds.put(R.id.tfFlat, 3);
        sViewsWithIds.put(R.id.etFlat, 4);
        sViewsWithIds.put(R.id.tfStreet, 5);
        sViewsWithIds.put(R.id.etStreet, 6);
        sViewsWithIds.put(R.id.tfArea, 7);
        sViewsWithIds.put(R.id.etArea, 8);
        sViewsWithIds.put(R.id.tfPincode, 9);
        sViewsWithIds.put(R.id.etPincode, 10);
        sViewsWithIds.put(R.id.tfCity, 11);
        sViewsWithIds.put(R.id.etCity, 12);
        sViewsWithIds.put(R.id.tfState, 13);
        sViewsWithIds.put(R.id.etState, 14);
        sViewsWithIds.put(R.id.tvAddressLengthError, 15);
        sViewsWithIds.put(R.id.btConfirmContinue, 16);
        sViewsWithIds.put(R.id.tvCancel, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentBottomLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 covers the 17 mapped slots plus slot 0 for the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentBottomLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the button from slot 16
        // comes first, then the edit text from slot 8. The leading 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root, so the
        // binding can be found again from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind; this replaces the all-ones starting value of mDirtyFlags
        // with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write
            // under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
         // Reports success for every variableId without storing the value, since this class has no
         // variable fields.
         boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a pass only clears the flag, and hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
