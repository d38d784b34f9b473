/*
 * Wires the views of fragment_send_money into the typed fields of FragmentSendMoneyBinding and
 * tracks when the binding needs to run again. The static tables tell mapBindings where each view
 * and each included layout lands in a 47-slot array. The constructor casts that array into the
 * superclass fields and then marks everything invalid. A single long, mDirtyFlags, guarded by the
 * binding's own monitor, records pending work. invalidateAll and change callbacks from the two
 * included bindings set it, hasPendingBindings reads it, and executeBindings clears it and then
 * runs both included bindings. The view model is only stored; no step reads it.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentSendMoneyBindingImpl extends FragmentSendMoneyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 47 slots in total. Slot 0 is passed on as containerSendMoney, slots 1 and 2
        // are the containers that host the includes, slots 3 and 4 hold the included bindings, and
        // slots 5 to 46 are the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        // The view in slot 1 (clContainerScrollview) contains the view_header include, whose
        // binding is stored in slot 3 and later cast to ViewHeaderBinding.
        sIncludes.setIncludes(1, 
            new String[] {"view_header"},
            new int[] {3},
            new int[] {R.layout.view_header});
        // Likewise, the view in slot 2 (clWalletBalance) hosts item_wallet_dof, whose binding goes
        // to slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"item_wallet_dof"},
            new int[] {4},
            new int[] {R.layout.item_wallet_dof});
        // Maps each layout ID to its slot so mapBindings can place the views it finds by ID. For
        // example, R.id.btn_send_money goes to slot 34, which the constructor casts to
        // AppCompatButton for btnSendMoney.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_container, 5);
        sViewsWithIds.put(R.id.btnBack, 6);
        sViewsWithIds.put(R.id.txtVwTitle, 7);
        sViewsWithIds.put(R.id.rv_multiple_recipients, 8);
        sViewsWithIds.put(R.id.cl_single_sending, 9);
        sViewsWithIds.put(R.id.card_recipient, 10);
        sViewsWithIds.put(R.id.clRecipientNumber, 11);
        sViewsWithIds.put(R.id.txtVwRecipientNumber, 12);
        sViewsWithIds.put(R.id.edittext_enter_recipient_number, 13);
        sViewsWithIds.put(R.id.textview_prefix, 14);
        sViewsWithIds.put(R.id.card_amount_to_send, 15);
        sViewsWithIds.put(R.id.cl_amount_to_send, 16);
        sViewsWithIds.put(R.id.txtvw_amount_to_send, 17);
        sViewsWithIds.put(R.id.edittext_amount_to_send, 18);
        sViewsWithIds.put(R.id.cl_group_sending, 19);
        sViewsWithIds.put(R.id.textview_title_group, 20);
        sViewsWithIds.put(R.id.rv_send_money_group, 21);
        sViewsWithIds.put(R.id.cl_btn_receipt_recipient, 22);
        sViewsWithIds.put(R.id.btn_more_recipients, 23);
        sViewsWithIds.put(R.id.btn_add_receipt, 24);
        sViewsWithIds.put(R.id.cl_receipt, 25);
        sViewsWithIds.put(R.id.card_receipt_picture, 26);
        sViewsWithIds.put(R.id.cl_receipt_picture, 27);
        sViewsWithIds.put(R.id.imageview_receipt_image, 28);
        sViewsWithIds.put(R.id.btn_remove_receipt, 29);
        sViewsWithIds.put(R.id.card_add_message, 30);
        sViewsWithIds.put(R.id.cl_add_message, 31);
        sViewsWithIds.put(R.id.txtvw_add_message, 32);
        sViewsWithIds.put(R.id.edittext_add_message, 33);
        sViewsWithIds.put(R.id.btn_send_money, 34);
        sViewsWithIds.put(R.id.cl_receipt_upload, 35);
        sViewsWithIds.put(R.id.cl_receipt_upload_option, 36);
        sViewsWithIds.put(R.id.textview_upload_receipt_title, 37);
        sViewsWithIds.put(R.id.card_camera, 38);
        sViewsWithIds.put(R.id.cl_camera, 39);
        sViewsWithIds.put(R.id.imageview_upload_image_camera, 40);
        sViewsWithIds.put(R.id.textview_camera, 41);
        sViewsWithIds.put(R.id.card_gallery, 42);
        sViewsWithIds.put(R.id.cl_gallery, 43);
        sViewsWithIds.put(R.id.imageview_upload_image_gallery, 44);
        sViewsWithIds.put(R.id.textview_gallery, 45);
        sViewsWithIds.put(R.id.textview_image_upload_cancel, 46);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks the inflated tree under root once and returns the
     * 47-slot array that the private constructor consumes.
     */
    public FragmentSendMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentSendMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 2 is the number of local observable fields and matches the ids 0 and 1
        // handled in onFieldChange. The argument order must match the superclass constructor
        // exactly. A misplaced index either fails its cast with ClassCastException or quietly
        // binds a field to a different widget of the same type.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatButton) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[13]
            , (com.zaldaVia.mobile.databinding.ViewHeaderBinding) bindings[3]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (com.zaldaVia.mobile.databinding.ItemWalletDofBinding) bindings[4]
            );
        // Resets the tags of the three views taken from slots 0 to 2, which do not come from
        // sViewsWithIds.
        this.clContainerScrollview.setTag(null);
        this.clWalletBalance.setTag(null);
        this.containerSendMoney.setTag(null);
        // Links each included binding to this one as its containing binding.
        setContainedBinding(this.header);
        setContainedBinding(this.walletDof);
        // Tags the root so that a later bind on this same view can find this binding rather than
        // create a new one.
        setRootTag(root);
        // Runs last, after all fields and links are in place, so the first scheduled rebind sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags rather than ORing them. Any earlier 0x1 or 0x2 bits are dropped and
        // only 0x8 remains, which is still nonzero and therefore counts as pending.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too before a rebind of this binding is requested.
        header.invalidateAll();
        walletDof.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then each included binding outside the lock.
        // For example, after executeBindings has cleared the flags to 0, a pending header alone
        // still yields true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (walletDof.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel; any other id returns false, so the caller knows the variable
        // does not belong to this layout. A value of the wrong type fails the cast with
        // ClassCastException, while null passes through.
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings reads no view-model value.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to both included bindings so that they use it as well as this
        // binding.
        header.setLifecycleOwner(lifecycleOwner);
        walletDof.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is walletDof and 1 is header, matching the count of 2 given to the
        // superclass. Any other id reports no change. The return value tells the caller whether
        // the change calls for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeWalletDof((com.zaldaVia.mobile.databinding.ItemWalletDofBinding) object, fieldId);
            case 1 :
                return onChangeHeader((com.zaldaVia.mobile.databinding.ViewHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWalletDof(com.zaldaVia.mobile.databinding.ItemWalletDofBinding WalletDof, int fieldId) {
        // Reacts only to BR._all, the signal that the whole included binding changed. For example,
        // flags of 0 become 0x1; any other field id returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(com.zaldaVia.mobile.databinding.ViewHeaderBinding Header, int fieldId) {
        // Same rule as onChangeWalletDof, but the bit set for header is 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags before doing the work, so a change that arrives during the run sets
            // a bit again and is not lost. This binding has no expressions of its own, so the run
            // consists of executing the two included bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(walletDof);
    }
}
