/*
 * Binds one authorize-request row: executeBindings copies an AuthorizeRequest's name, address,
 * amount, status and times into ten TextViews. It then switches the approve, decline, expiry and
 * other-reason views on whether the status equals "pending", ignoring case. Setters record what
 * changed as bits in mDirtyFlags and call requestRebind. executeBindings later takes and clears
 * those bits under the object lock and redoes only the blocks they select. Clicks on the approve
 * and decline views go through two callback objects into _internalCallbackOnClick, which reads the
 * listener and request at click time.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class ItemAuthorizeRequestBindingImpl extends ItemAuthorizeRequestBinding implements com.zaldaVia.mobile.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so null is handed to mapBindings for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only clAuthorizeRequest is located by id, landing in slot 10 of the bindings array;
        // slots 0 to 9 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clAuthorizeRequest, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public ItemAuthorizeRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array (indices 0 to 10) from the inflated tree, and the
        // private constructor casts each slot to its view type by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemAuthorizeRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Each mapped view's tag is reset to null once mapBindings has used it to fill the array.
        this.ivAuthorizeRequestIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvApproveAction.setTag(null);
        this.tvAuthorizeRequestAmount.setTag(null);
        this.tvAuthorizeRequestSubTitle.setTag(null);
        this.tvAuthorizeRequestTitle.setTag(null);
        this.tvDeclineAction.setTag(null);
        this.tvExpiresOnTime.setTag(null);
        this.tvOtherReason.setTag(null);
        this.tvRequestedOnTime.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view can
        // return it.
        setRootTag(root);
        // listeners
        mCallback25 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 2);
        // Callback ids 1 and 2 are the sourceId values switched on in _internalCallbackOnClick; 1
        // ends up on tvApproveAction and 2 on tvDeclineAction in executeBindings.
        mCallback24 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches both
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 alone passes mask 0x14 for the data block and
                // the 0x10 check for the listener block, so earlier bits add nothing, and the
                // all-ones start value is replaced here.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from setListener, although executeBindings has no
            // block keyed on 0x1 alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids fall through to false so the caller can tell this layout has no such
        // variable; a non-null value of the wrong type for a known id throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.zaldaVia.features.transfermoney.intf.OnAuthorizeRequestClick) variable);
        }
        else if (BR.constants == variableId) {
            setConstants((com.zaldaVia.common.Constants) variable);
        }
        else if (BR.request == variableId) {
            setRequest((com.zaldaVia.features.transfermoney.model.AuthorizeRequest) variable);
        }
        else if (BR.contactUtils == variableId) {
            setContactUtils((com.zaldaVia.utils.ContactUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.zaldaVia.features.transfermoney.intf.OnAuthorizeRequestClick Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is recorded, but the listener is only read when a click arrives, so the
            // rebind this triggers writes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setConstants(@Nullable com.zaldaVia.common.Constants Constants) {
        // Only stored: no dirty bit, notification or rebind, and executeBindings never reads
        // mConstants.
        this.mConstants = Constants;
    }
    @Override
    public void setRequest(@Nullable com.zaldaVia.features.transfermoney.model.AuthorizeRequest Request) {
        this.mRequest = Request;
        synchronized(this) {
            // Bit 0x4 passes mask 0x14, so the next pass recomputes every text and visibility from
            // the new request; with a null request the strings read from it stay null, the amount
            // unboxes to 0.0 and the status counts as not pending.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.request);
        super.requestRebind();
    }
    @Override
    public void setContactUtils(@Nullable com.zaldaVia.utils.ContactUtils ContactUtils) {
        // Only stored; the initial letter shown in executeBindings comes from
        // ContactUtils.Companion.getInstance().
        this.mContactUtils = ContactUtils;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count is 0, so nothing is observed and no field
        // change can request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a setter running meanwhile sets bits for the
            // next pass instead of having them wiped after this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double requestRequestedAmount = null;
        double requestRequestedAmountSafeUnbox = 0.0;
        java.lang.String stateResources = null;
        java.lang.String stateResources1 = null;
        com.zaldaVia.utils.ContactUtils contactUtils = null;
        java.lang.String contactUtilsFirstLetterOfName = null;
        // Read once into a local so the whole pass works on one request even if setRequest runs
        // concurrently.
        com.zaldaVia.features.transfermoney.model.AuthorizeRequest request = mRequest;
        java.lang.String requestStatus = null;
        java.lang.String requestAddress = null;
        java.lang.String requestTime = null;
        java.lang.String requestedOnText = null;
        boolean stateStatusEqualsPendingRequestStatusEqualsIgnoreCasePending = false;
        java.lang.String requestName = null;
        java.lang.String requestExpiryTime = null;
        boolean requestStatusEqualsIgnoreCasePending = false;

            // Mask 0x14 covers setRequest (0x4) and invalidateAll (0x10); flags 0x1, 0x2 and 0x8
            // alone skip every view write.
            if ((dirtyFlags & 0x14L) != 0) {

                    // read ContactUtils.Companion.getInstance()
                    contactUtils = com.zaldaVia.utils.ContactUtils.Companion.getInstance();


                // Skipped for a null request, leaving status, amount, address, name and expiry as
                // null locals.
                if (request != null) {
                    // read request.status
                    requestStatus = request.getStatus();
                    // read request.requestedAmount
                    requestRequestedAmount = request.getRequestedAmount();
                    // read request.address
                    requestAddress = request.getAddress();
                    // read request.name
                    requestName = request.getName();
                    // read request.expiryTime
                    requestExpiryTime = request.getExpiryTime();
                }


                    // read request.status.equalsIgnoreCase("pending")
                    requestStatusEqualsIgnoreCasePending = (requestStatus != null) ? requestStatus.equalsIgnoreCase("pending") : false;


                    // read (!request.status.equalsIgnoreCase("pending"))
                    stateStatusEqualsPendingRequestStatusEqualsIgnoreCasePending = !requestStatusEqualsIgnoreCasePending;
                // Adds a derived bit to the local copy only: 0x40 when pending, 0x20 otherwise, so
                // the 0x60 block below runs exactly when this block did.
                if((dirtyFlags & 0x14L) != 0) {
                    if(requestStatusEqualsIgnoreCasePending) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(request.requestedAmount)
                    requestRequestedAmountSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(requestRequestedAmount);


                    // read tvExpiresOnTime.getResources()
                    stateResources1 = tvExpiresOnTime.getResources().getString(R.string.expires_on, requestExpiryTime);


                    // read ContactUtils.Companion.getInstance()?.getFirstLetterOfName(request.name)
                    contactUtilsFirstLetterOfName = (contactUtils != null) ? contactUtils.getFirstLetterOfName(requestName) : null;
            }
        // Reads request.time in both status cases, because a non-pending row shows the raw time.
        if ((dirtyFlags & 0x60L) != 0) {

                if (request != null) {
                    // read request.time
                    requestTime = request.getTime();
                }


                // Only a pending request gets the requested_on wording; otherwise stateResources
                // stays null and is never used.
                if (((dirtyFlags & 0x40L) != 0)) {
                        // read tvRequestedOnTime.getResources()
                        stateResources = tvRequestedOnTime.getResources().getString(R.string.requested_on, requestTime);
                }
        }
        // Example: status "PENDING" matches ignoring case, so tvRequestedOnTime gets the
        // requested_on string filled with request.time; status "approved" gets request.time
        // unchanged.
        if ((dirtyFlags & 0x14L) != 0) {

                // read request.status.equalsIgnoreCase("pending") ? requested_on : request.time
                requestedOnText = ((requestStatusEqualsIgnoreCasePending) ? (stateResources) : (requestTime));
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            // View writes start only after every value is computed; the icon is a TextView and
            // gets the first letter of the name, or null when getInstance() returns null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivAuthorizeRequestIcon, contactUtilsFirstLetterOfName);
            // Approve, decline and expiry views get the pending flag, while tvOtherReason gets its
            // negation and shows the raw status text.
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.tvApproveAction, requestStatusEqualsIgnoreCasePending);
            // A null requestedAmount arrives here as 0.0 through safeUnbox.
            com.zaldaVia.core.bindings.CoreBindingsKt.formatRoundUpDoubleAmount(this.tvAuthorizeRequestAmount, requestRequestedAmountSafeUnbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorizeRequestSubTitle, requestAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuthorizeRequestTitle, requestName);
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.tvDeclineAction, requestStatusEqualsIgnoreCasePending);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpiresOnTime, stateResources1);
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.tvExpiresOnTime, requestStatusEqualsIgnoreCasePending);
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.tvOtherReason, stateStatusEqualsPendingRequestStatusEqualsIgnoreCasePending);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOtherReason, requestStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRequestedOnTime, requestedOnText);
        }
        // Listeners are attached only on a full invalidate; the callback objects are final and
        // read mListener at click time, so setListener never needs to reattach them.
        if ((dirtyFlags & 0x10L) != 0) {

            this.tvApproveAction.setOnClickListener(mCallback24);
            this.tvDeclineAction.setOnClickListener(mCallback25);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.zaldaVia.features.transfermoney.intf.OnAuthorizeRequestClick listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // request
        com.zaldaVia.features.transfermoney.model.AuthorizeRequest request = mRequest;



        // sourceId 2 comes from the decline view and 1 from the approve view; a null listener
        // turns the click into a no-op, and a null request is passed on as it is.
        switch(sourceId) {
            case 2: {
                // listener.onDecline(request)
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onDecline(request);
                }
                break;
            }
            case 1: {
                // listener.onAccept(request)
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onAccept(request);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): constants
        flag 2 (0x4L): request
        flag 3 (0x8L): contactUtils
        flag 4 (0x10L): null
        flag 5 (0x20L): request.status.equalsIgnoreCase("pending") is false
        flag 6 (0x40L): request.status.equalsIgnoreCase("pending") is true
    flag mapping end*/
}
