/*
 * Implements the group list binding with no included layouts and no variables. A static table maps
 * eleven view ids to slots 1 to 11, slot 0 is the root, and the constructor casts each slot into
 * the parent's fields. The dirty flag only records that an invalidate happened, so executeBindings
 * just clears it.
 */
package com.zaldaVia.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.R;

public class FragmentGroupListNewBindingImpl extends FragmentGroupListNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes, so mapBindings gets a null include table.
        sIncludes = null;
        // Each id maps to the index the constructor casts; for example, R.id.rv_group at 5 becomes
        // the RecyclerView argument, so ids and casts must be changed together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_lyt, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.progress_bar_title, 3);
        sViewsWithIds.put(R.id.cl_groups, 4);
        sViewsWithIds.put(R.id.rv_group, 5);
        sViewsWithIds.put(R.id.cl_bottom, 6);
        sViewsWithIds.put(R.id.cl_no_group_added, 7);
        sViewsWithIds.put(R.id.imageview_group_home, 8);
        sViewsWithIds.put(R.id.textview_no_group_1, 9);
        sViewsWithIds.put(R.id.textview_no_group_2, 10);
        sViewsWithIds.put(R.id.btn_create_new_group, 11);
    }

    public FragmentGroupListNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Twelve slots: the root at 0 plus the eleven id-mapped views at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentGroupListNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count is zero because nothing observable is bound.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Only the root, slot 0, is found without an id, and it is the only view whose tag is
        // cleared.
        this.clGroupMainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 0 (0x1) only marks that a pass is pending.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
