/*
 * Fills the view fields of ItemContactListLayoutBinding from the inflated item_contact_list_layout
 * tree, whose root ConstraintLayout becomes clContactItem. It declares no variables and observes
 * no fields. After the constructor marks it dirty, the only work left is executeBindings clearing
 * the flag. This object's lock guards the dirty flag.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.R;

/**
 * [DataBindingUtil] class
 * This class will be used for Data Binding in the layout
 */
public class ItemContactListLayoutBindingImpl extends ItemContactListLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine ids are mapped to slots 1 through 9. Slot 0 is the root, which gives the 10-entry array
     * requested in the public constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintImgContact, 1);
        sViewsWithIds.put(R.id.tvContactImg, 2);
        sViewsWithIds.put(R.id.img_view_contact, 3);
        sViewsWithIds.put(R.id.constraintContact, 4);
        sViewsWithIds.put(R.id.text_view_contact_name, 5);
        sViewsWithIds.put(R.id.tvMobileNumber, 6);
        sViewsWithIds.put(R.id.tvRechargeDetail, 7);
        sViewsWithIds.put(R.id.tvCopyCode, 8);
        sViewsWithIds.put(R.id.imgDelete, 9);
    }
    /**
     * Starts fully set; invalidateAll in the constructor narrows it to 0x1 straight away.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemContactListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, not slot order. For example,
     * clContactItem is slot 0, constraintContact is slot 4 and imgDelete is slot 9.
     */
    private ItemContactListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the root's tag before setRootTag records this binding against the root view.
        this.clContactItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because the layout has no variables to track.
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

    /**
     * No variables are declared, so nothing is stored whatever id is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole rebind; no view is written to.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
