/*
 * Binds a contact item layout whose root is a CardView, handing its six id-tagged views to the
 * parent binding and holding a TransferMoneyViewModel reference. Construction maps the view tree
 * into a seven-slot array, passes the slots on, then marks itself dirty and asks for a rebind. The
 * dirty flags are the only shared state: invalidateAll sets them under this object's lock, and
 * executeBindings clears them without writing anything to the views.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel;
import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

/**
 * [DataBindingUtil] class
 * This class will be used for Data Binding in the layout
 */
public class ItemContactLayoutBindingImpl extends ItemContactLayoutBinding {

    /**
     * No layouts are included, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * take slots 1 through 6 and the array needs 7 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_contact_item, 1);
        sViewsWithIds.put(R.id.textview_contact_sort_letter, 2);
        sViewsWithIds.put(R.id.image_view_contact, 3);
        sViewsWithIds.put(R.id.textview_contact_image_placeholder, 4);
        sViewsWithIds.put(R.id.tvContactName, 5);
        sViewsWithIds.put(R.id.selection_count, 6);
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemContactLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The casts index bindings by the slot numbers in sViewsWithIds, so a slot change there must
     * be matched here; for example, the image view is at slot 3 and the name text view at slot 5.
     */
    private ItemContactLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
     * Accepts only the viewModel id; any other id returns false so the caller knows the value was
     * not taken, and a value of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TransferMoneyViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroing the flags makes hasPendingBindings return false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
