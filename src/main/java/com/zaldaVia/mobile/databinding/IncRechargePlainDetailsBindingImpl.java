/*
 * Implements the plain details binding for a layout with no bound variables or expressions.
 * Construction walks the view tree once through mapBindings, hands the found views to the base
 * constructor, stores the binding on the root and calls invalidateAll, which schedules a rebind.
 * executeBindings then only clears mDirtyFlags, since there is no view value to update. Every
 * method that touches mDirtyFlags synchronizes on this, so a value written during a rebind is
 * visible to hasPendingBindings on any thread.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public class IncRechargePlainDetailsBindingImpl extends IncRechargePlainDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is kept for the root, so the thirteen ids take slots 1 to 13 and mapBindings is
        // told 14. An id added here needs a new slot and a larger count, or storing its view goes
        // out of the array's range.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.operator_constraint, 1);
        sViewsWithIds.put(R.id.tvOperator, 2);
        sViewsWithIds.put(R.id.tvState, 3);
        sViewsWithIds.put(R.id.constraint1, 4);
        sViewsWithIds.put(R.id.tv_balance, 5);
        sViewsWithIds.put(R.id.tvDescription, 6);
        sViewsWithIds.put(R.id.tv_recharge_plan, 7);
        sViewsWithIds.put(R.id.tvTalktime, 8);
        sViewsWithIds.put(R.id.tvTalktimeValue, 9);
        sViewsWithIds.put(R.id.tvValidity, 10);
        sViewsWithIds.put(R.id.tvValidityValue, 11);
        sViewsWithIds.put(R.id.tvChangePlan, 12);
        sViewsWithIds.put(R.id.btn_recharge_now, 13);
    }

    public IncRechargePlainDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Parameter order differs from slot order: bindings[13], the view with R.id.btn_recharge_now,
     * comes first because btnRechargeNow is the base constructor's first view, and bindings[4]
     * from R.id.constraint1 becomes constraint1.
     */
    private IncRechargePlainDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.constRechargePlainDetails.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared, so nothing is stored, and the method answers true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind, after which hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
