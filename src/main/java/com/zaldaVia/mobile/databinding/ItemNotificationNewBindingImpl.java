/*
 * Fills a notification list row from a notification object and routes taps on the row and its two
 * action views to a click listener. Setters store a variable, set its dirty bit and request a
 * rebind; executeBindings snapshots the bits and passes the message content and date through
 * binding adapters into the icon, title, subtitle, time and both action views. Three click
 * callbacks are attached on a full refresh and forward by source id to _internalCallbackOnClick,
 * which reads the current listener and notification at tap time. All access to the dirty bits goes
 * through the instance lock.
 */
package com.zaldaVia.mobile.databinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
/**
 * Implementing Listener lets each callback object call back into _internalCallbackOnClick with its
 * own source id.
 */
public class ItemNotificationNewBindingImpl extends ItemNotificationNewBinding implements com.zaldaVia.mobile.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 9 hold views that carry ids but no bindings; slots 1 to 6 belong to the bound
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.verticalLineView, 7);
        sViewsWithIds.put(R.id.frameLayout, 8);
        sViewsWithIds.put(R.id.ivForward, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers

    public ItemNotificationNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Ten slots: the root at 0, six bound views at 1 to 6 and three id-only views at 7 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemNotificationNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The zero is the count of observable local fields; slots are passed in the base
        // constructor's parameter order, so they appear out of numeric order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        // Tags on the six bound views and the root are cleared after mapping, and setRootTag then
        // associates this binding with the root.
        this.ivNotificationIcon.setTag(null);
        this.tvNotificationTitle.setTag(null);
        this.tvNotificationSubTitle.setTag(null);
        this.tvNotificationTime.setTag(null);
        this.tvAction.setTag(null);
        this.tvAction2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // the row root, 2 and 3 for the two action views.
        mCallback2 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 3);
        // This must come after the callbacks are built, because the first pass, under bit 0x4,
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; on its own it passes both the 0x6 content test and
                // the 0x4 listener test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the two declared variable ids; a value of the wrong type under
        // either id makes the cast throw ClassCastException.
        if (BR.clickListener == variableId) {
            setClickListener((com.zaldaVia.features.notification.view.NotificationClickListner) variable);
        }
        else if (BR.notification == variableId) {
            setNotification((com.zaldaVia.features.notification.model.NewNotification) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable com.zaldaVia.features.notification.view.NotificationClickListner ClickListener) {
        // The field is assigned before the bit is set and a rebind requested, so the next pass
        // reads the new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is in neither test in executeBindings, so a new listener alone changes
            // nothing on screen; taps still reach it because the callbacks read mClickListener
            // when fired.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setNotification(@Nullable com.zaldaVia.features.notification.model.NewNotification Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            // Bit 0x2 is inside the 0x6 mask: with flags 0x2, 0x2 & 0x6 = 0x2 so content rebinds,
            // while 0x2 & 0x4 = 0 leaves the attached click listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.notification);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and zeroed under the lock, so a setter running during this
            // pass sets its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldaVia.features.notification.view.NotificationClickListner clickListener = mClickListener;
        com.zaldaVia.features.notification.model.NewNotification notification = mNotification;
        com.zaldaVia.features.notification.model.NewNotification.Msg notificationMsg = null;
        java.util.List<com.zaldaVia.features.notification.model.NewNotification.Msg.Content> notificationMsgContent = null;
        // If the notification or its msg is null, content stays null and the date stays 0, and
        // those defaults are still handed to the adapters.
        long notificationDate = 0L;

        // The 0x6 mask joins the notification bit with the full-refresh bit, so content is read
        // only when one of them is set.
        if ((dirtyFlags & 0x6L) != 0) {



                if (notification != null) {
                    // read notification.msg
                    notificationMsg = notification.getMsg();
                    // read notification.date
                    notificationDate = notification.getDate();
                }


                if (notificationMsg != null) {
                    // read notification.msg.content
                    notificationMsgContent = notificationMsg.getContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.zaldaVia.core.bindings.CoreBindingsKt.loadNotificationImage(this.ivNotificationIcon, notificationMsgContent);
            // Both action views receive the same content list.
            com.zaldaVia.core.bindings.NotificationBindingAdaptersKt.setAction(this.tvAction, notificationMsgContent);
            com.zaldaVia.core.bindings.NotificationBindingAdaptersKt.setAction(this.tvAction2, notificationMsgContent);
            com.zaldaVia.core.bindings.NotificationBindingAdaptersKt.loadNotificationSubTitle(this.tvNotificationSubTitle, notificationMsgContent);
            // The time text comes from the date alone, not from the message content.
            com.zaldaVia.core.bindings.NotificationBindingAdaptersKt.loadNotificationTime(this.tvNotificationTime, notificationDate);
            com.zaldaVia.core.bindings.NotificationBindingAdaptersKt.loadNotificationTitle(this.tvNotificationTitle, notificationMsgContent);
        }
        // Listeners are set only on a full refresh, which the constructor triggers once; since the
        // callbacks read the fields at tap time, later variable changes need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
            this.tvAction.setOnClickListener(mCallback2);
            this.tvAction2.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match those given to the callbacks in the constructor; any other id matches
        // no case and the tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickListener
                com.zaldaVia.features.notification.view.NotificationClickListner clickListener = mClickListener;
                // notification
                com.zaldaVia.features.notification.model.NewNotification notification = mNotification;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;

                // A null listener makes the tap a no-op; the notification is passed on even when
                // it is null.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {

                    clickListener.itemClickListner(notification);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickListener
                com.zaldaVia.features.notification.view.NotificationClickListner clickListener = mClickListener;
                // notification
                com.zaldaVia.features.notification.model.NewNotification notification = mNotification;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {

                    // Source 2, a tap on tvAction, goes to the first action handler.
                    clickListener.action1ClickListner(notification);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickListener
                com.zaldaVia.features.notification.view.NotificationClickListner clickListener = mClickListener;
                // notification
                com.zaldaVia.features.notification.model.NewNotification notification = mNotification;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;

                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {

                    // Source 3, a tap on tvAction2, goes to the second action handler.
                    clickListener.action2ClickListner(notification);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): notification
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
