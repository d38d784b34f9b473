/*
 * Concrete binding for item_recharge_shimmer. A static table maps 31 view ids to slots 1 to 31,
 * mapBindings walks the inflated tree into a 32-slot array with the root in slot 0, and the
 * private constructor hands those slots to the parent in field order. The layout declares no
 * variables or observables. setVariable therefore accepts every id without storing it,
 * onFieldChange reports no change, and executeBindings only clears the dirty flag. The dirty flag
 * starts with all bits set and invalidateAll resets it to 0x1, so hasPendingBindings stays true
 * until the first executeBindings.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public class ItemRechargeShimmerBindingImpl extends ItemRechargeShimmerBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings stores the view carrying each id at the slot given here. Slot 0 has no entry
        // because it holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constaint1, 1);
        sViewsWithIds.put(R.id.constraintImgContact, 2);
        sViewsWithIds.put(R.id.tvContactImg, 3);
        sViewsWithIds.put(R.id.constraintContact, 4);
        sViewsWithIds.put(R.id.shimmerContactImg, 5);
        sViewsWithIds.put(R.id.text_view_contact_name, 6);
        sViewsWithIds.put(R.id.shimmerMobileNumber, 7);
        sViewsWithIds.put(R.id.tvMobileNumber, 8);
        sViewsWithIds.put(R.id.constaint2, 9);
        sViewsWithIds.put(R.id.constraintImgContact1, 10);
        sViewsWithIds.put(R.id.tvContactImg1, 11);
        sViewsWithIds.put(R.id.constraintContact1, 12);
        sViewsWithIds.put(R.id.shimmerContactImg1, 13);
        sViewsWithIds.put(R.id.text_view_contact_name1, 14);
        sViewsWithIds.put(R.id.shimmerMobileNumber1, 15);
        sViewsWithIds.put(R.id.tvMobileNumber1, 16);
        sViewsWithIds.put(R.id.constaint3, 17);
        sViewsWithIds.put(R.id.constraintImgContact2, 18);
        sViewsWithIds.put(R.id.tvContactImg2, 19);
        sViewsWithIds.put(R.id.constraintContact2, 20);
        sViewsWithIds.put(R.id.shimmerContactImg2, 21);
        sViewsWithIds.put(R.id.text_view_contact_name2, 22);
        sViewsWithIds.put(R.id.shimmerMobileNumber2, 23);
        sViewsWithIds.put(R.id.tvMobileNumber2, 24);
        sViewsWithIds.put(R.id.constaint4, 25);
        sViewsWithIds.put(R.id.constraintImgContact3, 26);
        sViewsWithIds.put(R.id.constraintContact3, 27);
        sViewsWithIds.put(R.id.shimmerContactImg3, 28);
        sViewsWithIds.put(R.id.text_view_contact_name3, 29);
        sViewsWithIds.put(R.id.shimmerMobileNumber3, 30);
        sViewsWithIds.put(R.id.tvMobileNumber3, 31);
    }

    public ItemRechargeShimmerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots are the 31 mapped ids plus the root, so every index read in the private
        // constructor is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ItemRechargeShimmerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the parent constructor expects, in the parent's field order
        // rather than slot order. For example, constaint2 takes slot 9 while constraintContact
        // takes slot 4. The local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[13]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[21]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[28]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[15]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[23]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[30]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[31]
            );
        // Clears the root's plain tag, which marked it during mapping; setRootTag then stores this
        // binding on the root so a later bind on the same view can find it.
        this.clShimmerContact.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and the flag map below ties it to no expression.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as accepted even though there is no variable to hold it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as an observable, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass consists only of clearing the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
