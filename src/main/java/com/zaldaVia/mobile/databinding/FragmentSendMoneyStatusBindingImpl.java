/*
 * Binds a send-money status screen layout to typed view references without any data expressions. A
 * static id table and mapBindings collect 42 views into an array, and the private constructor
 * casts each slot into the parent class's fields. The dirty-flag methods only track whether a
 * rebind pass is still pending: invalidateAll sets a flag and requests a rebind, and
 * executeBindings clears it without writing to any view. As a result, the views keep whatever the
 * layout or other code gives them.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public class FragmentSendMoneyStatusBindingImpl extends FragmentSendMoneyStatusBinding  {

    /**
     * No included layouts are registered in this table, so slot 2 is not expanded through it; the
     * constructor wraps that view in its own binding instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 2 to 41, which
        // leaves slots 0 and 1 to views that are not looked up by id; the constructor clears their
        // tags later.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.powerBy, 2);
        sViewsWithIds.put(R.id.screenshotLayout, 3);
        sViewsWithIds.put(R.id.constraint_addmoney, 4);
        sViewsWithIds.put(R.id.txtVwNeedHelp, 5);
        sViewsWithIds.put(R.id.img_success_and_failed, 6);
        sViewsWithIds.put(R.id.tvSuccessAndFailedMsg, 7);
        sViewsWithIds.put(R.id.tvUpiMsg, 8);
        sViewsWithIds.put(R.id.upiView, 9);
        sViewsWithIds.put(R.id.tvUpiIdTxt, 10);
        sViewsWithIds.put(R.id.tvUpiId, 11);
        sViewsWithIds.put(R.id.pendingTxt, 12);
        sViewsWithIds.put(R.id.constraintLayout, 13);
        sViewsWithIds.put(R.id.llShare, 14);
        sViewsWithIds.put(R.id.icShare, 15);
        sViewsWithIds.put(R.id.tvTicketStatus, 16);
        sViewsWithIds.put(R.id.constraint_child, 17);
        sViewsWithIds.put(R.id.constraint_total_balance, 18);
        sViewsWithIds.put(R.id.tvAmount, 19);
        sViewsWithIds.put(R.id.tvTotalBalance, 20);
        sViewsWithIds.put(R.id.payUsing, 21);
        sViewsWithIds.put(R.id.tvTitlePayUsing, 22);
        sViewsWithIds.put(R.id.tvWalletBalance, 23);
        sViewsWithIds.put(R.id.walletBalance, 24);
        sViewsWithIds.put(R.id.tvCardLimitUsed, 25);
        sViewsWithIds.put(R.id.cardLimitUsed, 26);
        sViewsWithIds.put(R.id.constraint_transaction_id, 27);
        sViewsWithIds.put(R.id.tvTransactionNumberText, 28);
        sViewsWithIds.put(R.id.tvTransactionNumber, 29);
        sViewsWithIds.put(R.id.ivCopyTransactionId, 30);
        sViewsWithIds.put(R.id.constraint_utr_number, 31);
        sViewsWithIds.put(R.id.tvTransactionUTRNumberText, 32);
        sViewsWithIds.put(R.id.tvTransactionUTRNumber, 33);
        sViewsWithIds.put(R.id.ivCopyUTRNumber, 34);
        sViewsWithIds.put(R.id.constraint_utr_dot, 35);
        sViewsWithIds.put(R.id.tvDateOfTransactionText, 36);
        sViewsWithIds.put(R.id.tvDateOfTransaction, 37);
        sViewsWithIds.put(R.id.tvDone, 38);
        sViewsWithIds.put(R.id.constProgress, 39);
        sViewsWithIds.put(R.id.progressLottie, 40);
        sViewsWithIds.put(R.id.tvProgressTitle, 41);
    }

    public FragmentSendMoneyStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the array size, one slot for each index 0 through 41 that the id table and the
        // constructor use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentSendMoneyStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable values are watched, then hands
        // each array slot to the parent constructor in parameter order. The slot index, not the
        // id, decides which view lands in which field, so the id table and this argument list must
        // change together. Slot 2 holds the root of an included layout: it is wrapped through that
        // layout's bind only when the view exists, and otherwise the field gets null.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (bindings[2] != null) ? com.zaldaVia.mobile.databinding.PoweredByUpiBottomLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (com.airbnb.lottie.LottieAnimationView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            );
        // Slots 1 and 0 have no id table entry, and their tags are cleared here once the views are
        // captured.
        this.constraintParent.setTag(null);
        this.nestedScrollView.setTag(null);
        // Tags the root view with this binding so that a later lookup on the same view can return
        // it.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending, and 1 is the only bit this class ever
                // sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from invalidateAll until executeBindings clears the flag; there are no
        // child bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing: every id, known or not, returns true and the value is discarded, so
        // nothing on screen changes.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, which matches the zero local field count passed to the parent, so no
        // observed value can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag under the same lock used by invalidateAll and hasPendingBindings;
        // with no bound expressions, there is no view to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. Field initializers run before the rest of the constructor body,
     * so the constructor's invalidateAll replaces this with 1 before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
