/*
 * Fills the recharge-and-bill binding from an inflated view tree and keeps its four nested
 * bindings in step with it. mapBindings walks the tree once into an 18-slot array, using the
 * include table and the id table, and the private constructor casts each slot into a base-class
 * field. No expressions are bound here, so the dirty flags only record which nested bindings, or
 * the whole binding, need a pass. invalidateAll and the onChange handlers set bits,
 * hasPendingBindings reads them, and executeBindings clears them and runs each nested binding.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentRechargeBillBindingImpl extends FragmentRechargeBillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot indices decide where each view lands in the bindings array: slot 0 is the root, 1
        // to 3 are tagged containers, 4 and 9 to 17 are found by id, and 5 to 8 are included
        // layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The two includes inside the container at slot 1 get slots 5 and 6, which is why
        // commonHeader and walletDof are read from bindings[5] and bindings[6].
        sIncludes.setIncludes(1, 
            new String[] {"common_header", "item_recharge_and_bill_header"},
            new int[] {5, 6},
            new int[] { R.layout.common_header,
                R.layout.item_recharge_and_bill_header});
        sIncludes.setIncludes(2, 
            new String[] {"inc_recharge_number_details"},
            new int[] {7},
            new int[] { R.layout.inc_recharge_number_details});
        sIncludes.setIncludes(3, 
            new String[] {"inc_recharge_list"},
            new int[] {8},
            new int[] { R.layout.inc_recharge_list});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewHeaderRechargeClosed, 4);
        sViewsWithIds.put(R.id.operator_constraint, 9);
        sViewsWithIds.put(R.id.tvOperator, 10);
        sViewsWithIds.put(R.id.tvState, 11);
        sViewsWithIds.put(R.id.linearLayout, 12);
        sViewsWithIds.put(R.id.etRechargeField, 13);
        sViewsWithIds.put(R.id.tvRecharge, 14);
        sViewsWithIds.put(R.id.view_pager_constraint, 15);
        sViewsWithIds.put(R.id.tabLayout, 16);
        sViewsWithIds.put(R.id.plainsViewPagger, 17);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentRechargeBillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot used (17) plus one; adding a view to either table needs this
        // count raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentRechargeBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local fields watched through onFieldChange, ids 0 to 3.
        // viewHeaderRechargeClosed is only located by id, so it is bound here through its own bind
        // method, and it is null if slot 4 was empty.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.zaldaVia.mobile.databinding.CommonHeaderBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (com.zaldaVia.mobile.databinding.IncRechargeNumberDetailsBinding) bindings[7]
            , (com.zaldaVia.mobile.databinding.IncRechargeListBinding) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (bindings[4] != null) ? com.zaldaVia.mobile.databinding.ViewHeaderRechargeClosedBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.zaldaVia.mobile.databinding.ItemRechargeAndBillHeaderBinding) bindings[6]
            );
        // Clears the tags used to find these views during mapping, so no mapping tag stays on
        // them.
        this.cntLytParent.setTag(null);
        // Registers each nested binding as contained by this one, so it rebinds as part of this
        // binding's pass.
        setContainedBinding(this.commonHeader);
        this.constOperatorList.setTag(null);
        setContainedBinding(this.incNumberDetail);
        setContainedBinding(this.incOperatorList);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rechargeConstraint.setTag(null);
        setContainedBinding(this.walletDof);
        // Stores this binding on the root, where a later bind of the same view finds it;
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any per-child bits, and 0x10 alone marks a
                // full rebind.
                mDirtyFlags = 0x10L;
        }
        commonHeader.invalidateAll();
        walletDof.invalidateAll();
        incNumberDetail.invalidateAll();
        incOperatorList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; the nested bindings are asked only after
            // the lock is released, and the first one with work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonHeader.hasPendingBindings()) {
            return true;
        }
        if (walletDof.hasPendingBindings()) {
            return true;
        }
        if (incNumberDetail.hasPendingBindings()) {
            return true;
        }
        if (incOperatorList.hasPendingBindings()) {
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
        // Every nested binding gets the same owner, so each one observes under the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        commonHeader.setLifecycleOwner(lifecycleOwner);
        walletDof.setLifecycleOwner(lifecycleOwner);
        incNumberDetail.setLifecycleOwner(lifecycleOwner);
        incOperatorList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks for a rebind; an id outside 0 to 3 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncNumberDetail((com.zaldaVia.mobile.databinding.IncRechargeNumberDetailsBinding) object, fieldId);
            case 1 :
                return onChangeIncOperatorList((com.zaldaVia.mobile.databinding.IncRechargeListBinding) object, fieldId);
            case 2 :
                return onChangeWalletDof((com.zaldaVia.mobile.databinding.ItemRechargeAndBillHeaderBinding) object, fieldId);
            case 3 :
                return onChangeCommonHeader((com.zaldaVia.mobile.databinding.CommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncNumberDetail(com.zaldaVia.mobile.databinding.IncRechargeNumberDetailsBinding IncNumberDetail, int fieldId) {
        // Only a whole-binding change (BR._all) marks the child dirty; a change to a single named
        // field is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncOperatorList(com.zaldaVia.mobile.databinding.IncRechargeListBinding IncOperatorList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletDof(com.zaldaVia.mobile.databinding.ItemRechargeAndBillHeaderBinding WalletDof, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonHeader(com.zaldaVia.mobile.databinding.CommonHeaderBinding CommonHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested bindings run, so a change raised during their
            // pass sets new bits and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonHeader);
        executeBindingsOn(walletDof);
        executeBindingsOn(incNumberDetail);
        executeBindingsOn(incOperatorList);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incNumberDetail
        flag 1 (0x2L): incOperatorList
        flag 2 (0x4L): walletDof
        flag 3 (0x8L): commonHeader
        flag 4 (0x10L): null
    flag mapping end*/
}
