/*
 * Implements the recharge list binding for a layout with no variables or expressions. The
 * constructor finds the views, tags the root and marks the binding dirty, and executeBindings
 * later just clears that mark. mDirtyFlags is the only state the overridden methods share, and
 * each access is guarded by synchronizing on this. It starts at all ones, becomes 1 in
 * invalidateAll and drops to 0 once executeBindings runs.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public class IncRechargeListBindingImpl extends IncRechargeListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so R.id.tvListTitle lands in bindings[1] and becomes tvListTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvListTitle, 1);
        sViewsWithIds.put(R.id.rvRechargeList, 2);
        sViewsWithIds.put(R.id.tvRechargeViewAll, 3);
    }

    public IncRechargeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's order, not slot order: bindings[2] goes to
     * rvRechargeList before bindings[1] goes to tvListTitle.
     */
    private IncRechargeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the layout tag that mapBindings read from the root, then setRootTag stores this
        // binding on the root view.
        this.constRecentLayout.setTag(null);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
