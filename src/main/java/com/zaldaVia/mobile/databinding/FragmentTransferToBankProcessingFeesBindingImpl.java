/*
 * Binds the transfer-to-bank processing-fees layout to its views. A static block records which
 * slot each view ID and the included offer layout take in a binding array. The public constructor
 * has mapBindings fill that array from the inflated root, and the private constructor hands each
 * slot to the base class. The layout has no variables, so the only state is mDirtyFlags, which
 * records whether the offer binding or the layout itself needs rebinding; executeBindings clears
 * it and runs the offer binding's pending work.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentTransferToBankProcessingFeesBindingImpl extends FragmentTransferToBankProcessingFeesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 slots: slot 0 is the root, slot 1 the container of the include, slot 2 the offer
        // binding and slots 3 to 17 the views keyed by ID below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The layout_static_offer include sits inside the view in slot 1, and its binding is
        // stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_static_offer"},
            new int[] {2},
            new int[] {R.layout.layout_static_offer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_card_view, 3);
        sViewsWithIds.put(R.id.iv_bank_logo, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.bank_name, 6);
        sViewsWithIds.put(R.id.acc_number_title, 7);
        sViewsWithIds.put(R.id.acc_number, 8);
        sViewsWithIds.put(R.id.transfer_detail_card_view, 9);
        sViewsWithIds.put(R.id.amount_title, 10);
        sViewsWithIds.put(R.id.transfer_amount, 11);
        sViewsWithIds.put(R.id.fee_title, 12);
        sViewsWithIds.put(R.id.fee_amount, 13);
        sViewsWithIds.put(R.id.total_title, 14);
        sViewsWithIds.put(R.id.total_amount, 15);
        sViewsWithIds.put(R.id.tv_neft_message, 16);
        sViewsWithIds.put(R.id.btn_transfer, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentTransferToBankProcessingFeesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentTransferToBankProcessingFeesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so each
        // cast must match the slot given to that ID above; for example the first argument is slot
        // 8, acc_number, and the count of 1 reserves one observed field for the offer binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.zaldaVia.mobile.databinding.LayoutStaticOfferBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Only the root and the include container have their mapping tag cleared; the other views
        // are found by ID.
        this.mboundView1.setTag(null);
        this.scrollVw.setTag(null);
        setContainedBinding(this.includeOffer);
        setRootTag(root);
        // The mDirtyFlags initializer has already run by now, so its all-ones value becomes 0x2
        // here and a first binding pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the layout's own flag and drops bit 0x1, because the offer binding is
                // invalidated itself on the next line.
                mDirtyFlags = 0x2L;
        }
        includeOffer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeOffer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeOffer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the offer binding, the one observed field counted in the constructor;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeOffer((com.zaldaVia.mobile.databinding.LayoutStaticOfferBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeOffer(com.zaldaVia.mobile.databinding.LayoutStaticOfferBinding IncludeOffer, int fieldId) {
        // Only a whole-object change marks it dirty, for example flags 0x2 become 0x3; a change to
        // a single property returns false and leaves the flags unchanged.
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
            // Flags are cleared under the lock before the offer binding runs, so a change reported
            // during that pass sets a fresh bit instead of being erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeOffer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeOffer
        flag 1 (0x2L): null
    flag mapping end*/
}
