/*
 * Connects the login layout's button, code edit text, show/hide image and eight text views to a
 * data binding object. mapBindings fills a 12-slot array from the static id table, and the private
 * constructor casts those slots in the base class's parameter order. The dirty-flag methods run
 * the library's rebind cycle, which updates no view here because the layout binds no variables.
 */
package com.zaldaVia.mobile.databinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtVwWelcomeHeader, 1);
        sViewsWithIds.put(R.id.txtVwTitle, 2);
        sViewsWithIds.put(R.id.edtTxtCode, 3);
        // The id is show_hide with an underscore, while the field it fills is showHide; slot 4
        // links the two.
        sViewsWithIds.put(R.id.show_hide, 4);
        sViewsWithIds.put(R.id.txtVwResend, 5);
        sViewsWithIds.put(R.id.txtVwType, 6);
        sViewsWithIds.put(R.id.btnNext, 7);
        sViewsWithIds.put(R.id.txtVwLanguage, 8);
        sViewsWithIds.put(R.id.txtDivider, 9);
        sViewsWithIds.put(R.id.txtVwDifferentUser, 10);
        sViewsWithIds.put(R.id.txtVwNeedHelp, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 12 slots: the root at 0 and the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot numbers follow the table, not the argument order: btnNext comes first but reads
        // slot 7, and txtVwWelcomeHeader comes last but reads slot 1. Reordering the table without
        // updating these indexes would bind the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Called as the last step of construction, so an executeBindings pass is scheduled once the
     * binding is built; requestRebind runs outside the lock.
     */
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
            // Returns true for any variable id and keeps nothing, as the layout declares no
            // variables.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes the flags and zeroes them under the lock; hasPendingBindings then reports false until
     * the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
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
