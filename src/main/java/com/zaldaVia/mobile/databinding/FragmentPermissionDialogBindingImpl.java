/*
 * Applies PermissionDialogFragmentArguments to the dialog layout through two dirty bits: 0x1 for a
 * new arguments value and 0x2 for a full refresh. setArguments and invalidateAll set bits and
 * request a rebind. executeBindings later copies and clears the flags under the lock, reads five
 * strings from the arguments and passes each one to a DialogBindingsKt setter for its view. A null
 * arguments value leads to null being passed to all five setters.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentPermissionDialogBindingImpl extends FragmentPermissionDialogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two views without expressions get ids here. The root and the five bound views are
     * found by tag and fill slots 0 to 5, so the array needs 8 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 6);
        sViewsWithIds.put(R.id.viewTop, 7);
    }

    public FragmentPermissionDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPermissionDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        // Clears the tags mapBindings used to find these views, leaving the tags unused
        // afterwards.
        this.imgVwHeader.setTag(null);
        this.rootLayout.setTag(null);
        this.tvClose.setTag(null);
        this.tvHeader.setTag(null);
        this.tvOpen.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 with 0x2 alone, which still passes the 0x3 test in
                // executeBindings and so rereads the arguments.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.arguments is the only id accepted, and any other id returns false. A non-null value
        // of another type throws ClassCastException at the cast.
        if (BR.arguments == variableId) {
            setArguments((com.zaldaVia.features.dialog.view.PermissionDialogFragmentArguments) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArguments(@Nullable com.zaldaVia.features.dialog.view.PermissionDialogFragmentArguments Arguments) {
        // The value is stored before the flag is set, so the pass that the flag triggers sees the
        // new value.
        this.mArguments = Arguments;
        synchronized(this) {
            // OR keeps a pending 0x2 refresh bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.arguments);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setArguments call during this
            // pass sets a fresh bit and requests another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String arguments2Image = null;
        com.zaldaVia.features.dialog.view.PermissionDialogFragmentArguments arguments = mArguments;
        java.lang.String arguments1Heading = null;
        java.lang.String arguments3Open = null;
        java.lang.String arguments5Close = null;
        java.lang.String arguments4Title = null;

        // 0x3 covers both bits. For example, with dirtyFlags 0x2, 0x2 & 0x3 is 0x2, so a refresh
        // alone also rereads the values.
        if ((dirtyFlags & 0x3L) != 0) {



                // When arguments is null, all five strings stay null.
                if (arguments != null) {
                    // read arguments.imageType
                    arguments2Image = arguments.getImageType();
                    // read arguments.heading
                    arguments1Heading = arguments.getHeading();
                    // read arguments.open
                    arguments3Open = arguments.getOpen();
                    // read arguments.close
                    arguments5Close = arguments.getClose();
                    // read arguments.title
                    arguments4Title = arguments.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each setter runs whenever either bit is set, even when the values are unchanged or
            // null.
            com.zaldaVia.features.dialog.binding.DialogBindingsKt.setDialogLogo(this.imgVwHeader, arguments2Image);
            com.zaldaVia.features.dialog.binding.DialogBindingsKt.setDialogCloseButtonText(this.tvClose, arguments5Close);
            com.zaldaVia.features.dialog.binding.DialogBindingsKt.setDialogHeadingText(this.tvHeader, arguments1Heading);
            com.zaldaVia.features.dialog.binding.DialogBindingsKt.setDialogOpenButtonText(this.tvOpen, arguments3Open);
            com.zaldaVia.features.dialog.binding.DialogBindingsKt.setDialogTitleText(this.tvTitle, arguments4Title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): arguments
        flag 1 (0x2L): null
    flag mapping end*/
}
