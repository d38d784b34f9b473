/*
 * Binds the access-code screen's layout, which has no data variables. The constructor uses the id
 * table to place 27 views plus the root into a 28-slot array, then casts each slot to its widget
 * type and passes them in the parent's parameter order. invalidateAll and the initial all-ones
 * flags mark the binding pending. executeBindings only clears the flags because no view takes a
 * bound value.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAccessCodeBindingImpl extends FragmentAccessCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to one slot from 1 to 27 with none repeated, leaving slot 0 for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.ivHeader, 1);
        // Some id spellings differ from their field names: guideline_bg_image becomes
        // guidelineBgImage, and show_hide in slot 25 becomes showHide. Find a view's slot here, by
        // id, rather than guessing from the field name.
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.guideline_bg_image, 2);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.nestedScrollView, 3);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.btnNext, 4);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.ivSecurity, 5);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.imgVwBack, 6);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtTnc, 7);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtVwNeedHelp, 8);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtVwOtpVerification, 9);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtVwSendOtpText, 10);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtVwNewPassError, 11);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtVwCodeConfirm, 12);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtVwConfirmPassError, 13);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.header, 14);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.cntLytOtpText, 15);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtVw3, 16);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtVw4, 17);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtVw1, 18);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.txtVw2, 19);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.cbAgreeAppAlert, 20);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.groupRegisterdUser, 21);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.guideline, 22);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.codeLyt, 23);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.edtTxtCode, 24);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.show_hide, 25);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.codeConfirmLyt, 26);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.edtTxtCodeConfirm, 27);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAccessCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one more than the highest slot, 27. Adding a view means raising this count and
        // adding its slot both in the table and in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentAccessCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. For example,
        // btnNext comes first from slot 4, and txtVwSendOtpText comes last from slot 10. A slot
        // cast to the wrong widget class throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[27]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The root is always read from slot 0. Its tag is cleared before setRootTag ties this
        // binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a pass, which here does nothing but reset the flags.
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
            // This returns true from construction, when every bit is set, and again after
            // invalidateAll. It turns false once executeBindings zeroes the flags.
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
        // The local field count is 0, so no observable field can ever report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound expressions there is nothing to write, so zeroing the flags is all the
            // pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
