/*
 * Concrete binding for fragment_razor_pay that only locates views. It maps twenty-four ids to
 * array slots 1 to 24, takes the root from slot 0, and passes all twenty-five to the parent
 * constructor. With no variables or expressions, the one dirty bit only records that a pass is
 * pending, and executeBindings writes nothing to the views.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.R;

public class FragmentRazorPayBindingImpl extends FragmentRazorPayBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each number here is the slot the private constructor reads back, so a number changed without
     * the matching index below puts a view in the wrong field or fails a cast. For example,
     * R.id.webview maps to 24, and bindings[24] becomes webview.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constProgress, 1);
        sViewsWithIds.put(R.id.progressLottie, 2);
        sViewsWithIds.put(R.id.tvProgressTitle, 3);
        sViewsWithIds.put(R.id.constraint_parent, 4);
        sViewsWithIds.put(R.id.constraint_addmoney, 5);
        sViewsWithIds.put(R.id.imgClose, 6);
        sViewsWithIds.put(R.id.img_success_and_failed, 7);
        sViewsWithIds.put(R.id.tvSuccessAndFailedMsg, 8);
        sViewsWithIds.put(R.id.tvAddMoneyRaltevoWalletMsg, 9);
        sViewsWithIds.put(R.id.tvAddMoneyRaltevoWalletRequestMsg, 10);
        sViewsWithIds.put(R.id.constraint_child, 11);
        sViewsWithIds.put(R.id.constraint_total_balance, 12);
        sViewsWithIds.put(R.id.tvAmount, 13);
        sViewsWithIds.put(R.id.tvTotalBalance, 14);
        sViewsWithIds.put(R.id.line1, 15);
        sViewsWithIds.put(R.id.constraint_date_of_transaction, 16);
        sViewsWithIds.put(R.id.tvUmranText, 17);
        sViewsWithIds.put(R.id.tvTransactionNumberText, 18);
        sViewsWithIds.put(R.id.tvDateOfTransactionText, 19);
        sViewsWithIds.put(R.id.tvUmranTextNumber, 20);
        sViewsWithIds.put(R.id.tvTransactionNumber, 21);
        sViewsWithIds.put(R.id.tvDateOfTransaction, 22);
        sViewsWithIds.put(R.id.tvDone, 23);
        sViewsWithIds.put(R.id.webview, 24);
    }

    public FragmentRazorPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one root slot plus twenty-four ids, and mapBindings returns an array of that size
        // indexed by the numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentRazorPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange returns false.
        // Indexes jump because the arguments follow the parent's alphabetical parameter order:
        // constraintAddmoney takes bindings[5], while constraintChild takes bindings[11].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.webkit.WebView) bindings[24]
            );
        // The root was found by its layout tag, and this clears that tag once it has been used.
        this.nestedScrollView.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Schedules the first pass, which only clears the flag because nothing is bound.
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
        // Reports true for any id without storing anything, because this layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass; afterwards hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
