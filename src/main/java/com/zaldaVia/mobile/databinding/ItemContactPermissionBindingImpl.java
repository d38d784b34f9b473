/*
 * Fills the fields of ItemContactPermissionBinding from an inflated item_contact_permission tree,
 * with the root ConstraintLayout as clContactItem. It has no variables or watched fields. The
 * constructor marks it dirty and requests a rebind, and executeBindings only clears the flag,
 * touching no view.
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
public class ItemContactPermissionBindingImpl extends ItemContactPermissionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four ids take slots 1 through 4 after the root's slot 0, which is why 5 slots are passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvListTitle, 1);
        sViewsWithIds.put(R.id.imgContactIcon, 2);
        sViewsWithIds.put(R.id.tvPermissionText, 3);
        sViewsWithIds.put(R.id.tvGoToSettings, 4);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemContactPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemContactPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's order, not slot order: imgContactIcon is slot
        // 2, tvGoToSettings is slot 4 and tvListTitle is slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag before setRootTag records this binding against the root view.
        this.clContactItem.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, so hasPendingBindings returns true until executeBindings
        // runs.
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
}
