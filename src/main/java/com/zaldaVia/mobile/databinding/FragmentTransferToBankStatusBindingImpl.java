/*
 * Binds the transfer-to-bank status layout to the fields declared in
 * FragmentTransferToBankStatusBinding. A static block records which slot each view ID and the
 * included offer layout take. The public constructor has mapBindings fill a 22-slot array from the
 * inflated root, and the private constructor casts each slot into the matching base parameter. The
 * layout has no variables, so the only state is mDirtyFlags, which invalidateAll,
 * onChangeIncludeOffer and executeBindings update under the object's lock; executeBindings also
 * runs the offer binding's pending work.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentTransferToBankStatusBindingImpl extends FragmentTransferToBankStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 22 slots: slot 0 is the root NestedScrollView, slot 1 the constraintParent that holds
        // the include, slot 2 the offer binding and slots 3 to 21 the views keyed by ID below.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The include inside slot 1 is bound as layout_static_offer and stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_static_offer"},
            new int[] {2},
            new int[] {R.layout.layout_static_offer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.screenshotLayout, 3);
        sViewsWithIds.put(R.id.constraint_addmoney, 4);
        sViewsWithIds.put(R.id.imgClose, 5);
        sViewsWithIds.put(R.id.img_success_and_failed, 6);
        sViewsWithIds.put(R.id.tvSuccessAndFailedMsg, 7);
        sViewsWithIds.put(R.id.tvUpiMsg, 8);
        sViewsWithIds.put(R.id.pendingTxt, 9);
        sViewsWithIds.put(R.id.llShare, 10);
        sViewsWithIds.put(R.id.icShare, 11);
        sViewsWithIds.put(R.id.constraint_child, 12);
        sViewsWithIds.put(R.id.constraint_total_balance, 13);
        sViewsWithIds.put(R.id.tvAmount, 14);
        sViewsWithIds.put(R.id.tvTotalBalance, 15);
        sViewsWithIds.put(R.id.constraint_transaction_id, 16);
        sViewsWithIds.put(R.id.tvTransactionNumberText, 17);
        sViewsWithIds.put(R.id.tvTransactionNumber, 18);
        sViewsWithIds.put(R.id.ivCopyTransactionId, 19);
        sViewsWithIds.put(R.id.tvMessage, 20);
        sViewsWithIds.put(R.id.tvDone, 21);
    }

    public FragmentTransferToBankStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentTransferToBankStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts jump between slots because they follow the base parameter order, so
        // constraintAddmoney comes from slot 4 and constraintParent from slot 1; a swapped slot
        // here would put the wrong view in a field or fail the cast. The count of 1 covers the
        // offer binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.zaldaVia.mobile.databinding.LayoutStaticOfferBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            );
        // Only the include container and the root have their mapping tag cleared; the views keyed
        // by ID are found by ID instead.
        this.constraintParent.setTag(null);
        // Records this binding as the container of the offer binding.
        setContainedBinding(this.includeOffer);
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags, and this call reduces
        // them to 0x2 and requests one binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the layout's own bit 0x2 only, since the offer binding is
                // invalidated itself on the next line.
                mDirtyFlags = 0x2L;
        }
        includeOffer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set here or while the offer binding has pending work
            // of its own; right after construction the flags are 0x2.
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
        // No variables exist in this layout, so nothing is stored and any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The offer binding gets the same lifecycle owner as this one.
        includeOffer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the offer binding; any other id is ignored and returns false.
                return onChangeIncludeOffer((com.zaldaVia.mobile.databinding.LayoutStaticOfferBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeOffer(com.zaldaVia.mobile.databinding.LayoutStaticOfferBinding IncludeOffer, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1, so flags of 0x0 become 0x1, and the
        // method returns true.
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
            // The flags are cleared before the offer binding runs, so a change that arrives during
            // that pass is kept for the next pass.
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
