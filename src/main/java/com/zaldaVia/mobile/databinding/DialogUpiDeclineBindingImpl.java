/*
 * Binds a decline dialog to an AuthorizeRequest by showing its name, address and requested amount
 * in three text views. setRequest marks bit 0x1 dirty and invalidateAll marks bit 0x2. Both then
 * request a rebind. executeBindings takes and clears the dirty bits under the object lock and
 * rewrites all three views when either bit is set. The dirty word starts with every bit set, so a
 * new binding reports pending work until its first pass.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;

public class DialogUpiDeclineBindingImpl extends DialogUpiDeclineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 1 to 3 are not listed; they hold the
     * three value views whose tags are cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.constraintLayout, 4);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.title, 5);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.message, 6);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.tvName, 7);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.tvUpi, 8);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.tvAmount, 9);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.tvDecline, 10);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.tvBlock, 11);
        sViewsWithIds.put(com.zaldaVia.mobile.R.id.imageView3, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogUpiDeclineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogUpiDeclineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, not slot order. For
        // example, slot 3 is passed sixth and becomes tvAmountValue. A local field count of 0
        // means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags on the root and the three value views are cleared once the views are resolved.
        this.mboundView0.setTag(null);
        this.tvAmountValue.setTag(null);
        this.tvNameValue.setTag(null);
        this.tvUpiValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than ORing them, so a pending 0x1 bit is
                // dropped. That is harmless because 0x2 alone still passes the 0x3 check.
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
        // Only the request id is accepted; any other id changes nothing and returns false.
        if (BR.request == variableId) {
            setRequest((com.zaldaVia.features.transfermoney.model.AuthorizeRequest) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRequest(@Nullable com.zaldaVia.features.transfermoney.model.AuthorizeRequest Request) {
        this.mRequest = Request;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the request property are notified at once, but the view text changes only
        // when executeBindings later runs.
        notifyPropertyChanged(BR.request);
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
            // Reading and zeroing the flags in one synchronized block means a setRequest during
            // the pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String requestAddress = null;
        com.zaldaVia.features.transfermoney.model.AuthorizeRequest request = mRequest;
        java.lang.Double requestRequestedAmount = null;
        java.lang.String requestName = null;
        double cast = 0.0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null request all three values stay null. safeUnbox then turns the null
                // amount into 0.0, so the amount view gets 0.0 and the other two views get null
                // text.
                if (request != null) {
                    // read request.address
                    requestAddress = request.getAddress();
                    // read request.requestedAmount
                    requestRequestedAmount = request.getRequestedAmount();
                    // read request.name
                    requestName = request.getName();
                }


                // read safeUnbox(request.requestedAmount)
                cast = androidx.databinding.ViewDataBinding.safeUnbox(requestRequestedAmount);
        }
        // For example, after only setRequest, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, which is
        // non-zero, so all three views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zaldaVia.core.bindings.CoreBindingsKt.formatRoundUpDoubleAmount(this.tvAmountValue, cast);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameValue, requestName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpiValue, requestAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): request
        flag 1 (0x2L): null
    flag mapping end*/
}
