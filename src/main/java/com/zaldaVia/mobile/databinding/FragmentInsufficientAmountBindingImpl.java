/*
 * Concrete binding for fragment_insufficient_amount that turns the layout's view tree into the
 * typed fields of its superclass. A static table maps each view id to a slot in an array.
 * mapBindings fills that array by walking the tree, and the private constructor casts each slot
 * into the matching superclass parameter. The layout declares no variables and no observed fields,
 * so the rebind cycle only sets and clears a dirty flag. The order is invalidateAll, then
 * requestRebind, then executeBindings.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public class FragmentInsufficientAmountBindingImpl extends FragmentInsufficientAmountBinding  {

    /**
     * Left null because this layout binds no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings fills. Index 0 is kept for
        // the root view, so these indexes run from 1 to 39.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id cntLytParent is stored in slot 1, and the constructor
        // below casts bindings[1] to ConstraintLayout for the cntLytParent field.
        sViewsWithIds.put(R.id.cntLytParent, 1);
        sViewsWithIds.put(R.id.ivCancel, 2);
        sViewsWithIds.put(R.id.txtVwTitle, 3);
        sViewsWithIds.put(R.id.cntTransaction, 4);
        sViewsWithIds.put(R.id.txtVwTransactionAmount, 5);
        sViewsWithIds.put(R.id.txtVwCashRupeeSymbol, 6);
        sViewsWithIds.put(R.id.txtVwTransactionAmtTitle, 7);
        sViewsWithIds.put(R.id.clParentGeneralWallet, 8);
        sViewsWithIds.put(R.id.clGeneralWalletRadio, 9);
        sViewsWithIds.put(R.id.ivGeneralWallet, 10);
        sViewsWithIds.put(R.id.tvGeneralWallet, 11);
        sViewsWithIds.put(R.id.clChildGeneralWallet, 12);
        sViewsWithIds.put(R.id.cntRaltevoPay, 13);
        sViewsWithIds.put(R.id.txtVwDhanyPayBalanceAmount, 14);
        sViewsWithIds.put(R.id.txtVwRaltevoRupeesSymbol, 15);
        sViewsWithIds.put(R.id.txtVwRaltevoPayTitle, 16);
        sViewsWithIds.put(R.id.VwWalletLineSeperator, 17);
        sViewsWithIds.put(R.id.cntRaltevoCredit, 18);
        sViewsWithIds.put(R.id.txtVwRaltevoCreditBalanceAmount, 19);
        sViewsWithIds.put(R.id.txtVwRaltevoCashBalanceRupeesSymbol, 20);
        sViewsWithIds.put(R.id.vwCreditLimit, 21);
        sViewsWithIds.put(R.id.chkBxCreditLine, 22);
        sViewsWithIds.put(R.id.groupCreditLine, 23);
        sViewsWithIds.put(R.id.clParentCorporateWallet, 24);
        sViewsWithIds.put(R.id.clCorporateWalletRadio, 25);
        sViewsWithIds.put(R.id.ivCorporateWallet, 26);
        sViewsWithIds.put(R.id.tvCorporateWallet, 27);
        sViewsWithIds.put(R.id.tvCorporateBalance, 28);
        sViewsWithIds.put(R.id.clCorporatePayBalance, 29);
        sViewsWithIds.put(R.id.txtCorporatePayBalanceAmount, 30);
        sViewsWithIds.put(R.id.txtVwCorporateRupeesSymbol, 31);
        sViewsWithIds.put(R.id.tvInsufficientCorporateMsg, 32);
        sViewsWithIds.put(R.id.VwLineSeperator, 33);
        sViewsWithIds.put(R.id.cntNetPaybleAmt, 34);
        sViewsWithIds.put(R.id.txtVwNetPayableAmt, 35);
        sViewsWithIds.put(R.id.txtVwNetPaybleTitle, 36);
        sViewsWithIds.put(R.id.cntLytPayNow, 37);
        sViewsWithIds.put(R.id.txtVwPayNow, 38);
        sViewsWithIds.put(R.id.txtVwCashback, 39);
    }
    /**
     * The root ConstraintLayout of the layout, taken from slot 0. No superclass field holds it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentInsufficientAmountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the size of the array: slot 0 for the root plus 39 mapped ids. This size must be
        // at least one more than the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentInsufficientAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. The casts are in the superclass parameter order,
        // not in slot order. The first parameter, VwLineSeperator, comes from slot 33 and the
        // last, vwCreditLimit, from slot 21. A slot whose view is missing from the tree stays null
        // in the array.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[21]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root view's tag is used to find it while mapping. Clearing the tag once mapping is
        // done leaves it free for other uses.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that a later bind on the same view can return
        // this instance instead of mapping again.
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because there are no variables whose changes need
                // separate tracking.
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind pass that ends in executeBindings, which clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that writes it, so a reader on another thread
            // sees the latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored. This method returns true for any id
        // and value that is passed in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no binding expressions to evaluate, so a pass only clears the dirty flags.
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set. The field initializer runs before the constructor body, and
     * invalidateAll in the constructor then replaces the value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
