/*
 * Connects twenty-two id-mapped views of a layout, among them six EditTexts, a CheckBox, a
 * RecyclerView and three ConstraintLayouts, to the parent's fields and tracks one dirty bit. The
 * public constructor has mapBindings fill a 23-slot array from the root and the id table. The
 * private constructor casts each slot to its widget class in the parent's parameter order before
 * calling invalidateAll. After that, invalidateAll, hasPendingBindings and executeBindings set,
 * test and clear mDirtyFlags under this object's lock, with no variables or observed fields
 * involved.
 */
package com.zaldaVia.mobile.databinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
public class FragmentBottomAddCardUpiBindingImpl extends FragmentBottomAddCardUpiBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run 1 to 22 in table order and must match the casts below; slot 0 stays the
        // root.
        sViewsWithIds.put(R.id.btnPay, 1);
        sViewsWithIds.put(R.id.cbSave, 2);
        sViewsWithIds.put(R.id.constaint1, 3);
        sViewsWithIds.put(R.id.constraintCardLayout, 4);
        sViewsWithIds.put(R.id.constraintUpiLayout, 5);
        sViewsWithIds.put(R.id.et_card_number, 6);
        sViewsWithIds.put(R.id.et_card_title, 7);
        sViewsWithIds.put(R.id.etCvv, 8);
        sViewsWithIds.put(R.id.et_name_on_card, 9);
        // For example, et_upi_id gets slot 10, which the constructor casts to EditText.
        sViewsWithIds.put(R.id.et_upi_id, 10);
        sViewsWithIds.put(R.id.et_validity, 11);
        sViewsWithIds.put(R.id.ivClose, 12);
        sViewsWithIds.put(R.id.ivVerify, 13);
        sViewsWithIds.put(R.id.layoutValidityCvv, 14);
        sViewsWithIds.put(R.id.rvUpiList, 15);
        sViewsWithIds.put(R.id.textDetails, 16);
        sViewsWithIds.put(R.id.textviewCardNumberError, 17);
        sViewsWithIds.put(R.id.textviewCardValidityError, 18);
        sViewsWithIds.put(R.id.textviewUpiIdError, 19);
        sViewsWithIds.put(R.id.textviewVerify, 20);
        sViewsWithIds.put(R.id.tvCardMessage, 21);
        sViewsWithIds.put(R.id.tvOr, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentBottomAddCardUpiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 23 covers the root and the 22 table entries, giving indices 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentBottomAddCardUpiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each cast must match the class of the inflated view; a mismatch, such as slot 22 not
        // being an AppCompatCheckedTextView, would throw ClassCastException before any field is
        // set.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[22]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so after construction the value drops from all ones
                // to 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without keeping the value; the class has no variable
            // fields.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Zero local fields were registered, so nothing is observed and false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step; no view updates follow.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
