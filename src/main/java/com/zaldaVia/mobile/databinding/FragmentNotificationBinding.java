/*
 * Declares the view holder for fragment_notification, exposing eleven of its views as public final
 * fields, with static bind and inflate entry points. All paths go through ViewDataBinding with
 * R.layout.fragment_notification, which returns the concrete subclass. Overloads without a
 * component argument use DataBindingUtil's default component. The fields hold plain views, not
 * nested bindings, and are fixed once the constructor runs.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.mobile.R;

public abstract class FragmentNotificationBinding extends ViewDataBinding {

    /**
     * Each field is set once by the constructor from the subclass's mapped views.
     */
    @NonNull
    public final ImageView backNav;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final ImageView chat;

    @NonNull
    public final ConstraintLayout clNoNotification;

    @NonNull
    public final ImageView homeNotification;

    @NonNull
    public final ImageView ivBell;

    @NonNull
    public final TextView notificationLabel;

    /**
     * Only the RecyclerView itself is exposed, and nothing here gives it an adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView notificationRecyclerView;

    @NonNull
    public final TextView notificationTitle;

    @NonNull
    public final TextView tvNoNotification;

    @NonNull
    public final TextView tvNotificationUnreadCount;

    /**
     * Arguments follow field order. The subclass passes 0 for _localFieldCount because it observes
     * no child.
     */
    public FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView backNav, ImageView cancelBtn, ImageView chat, ConstraintLayout clNoNotification,
                                          ImageView homeNotification, ImageView ivBell, TextView notificationLabel,
                                          RecyclerView notificationRecyclerView, TextView notificationTitle,
                                          TextView tvNoNotification, TextView tvNotificationUnreadCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backNav = backNav;
        this.cancelBtn = cancelBtn;
        this.chat = chat;
        this.clNoNotification = clNoNotification;
        this.homeNotification = homeNotification;
        this.ivBell = ivBell;
        this.notificationLabel = notificationLabel;
        this.notificationRecyclerView = notificationRecyclerView;
        this.notificationTitle = notificationTitle;
        this.tvNoNotification = tvNoNotification;
        this.tvNotificationUnreadCount = tvNotificationUnreadCount;
    }

    public static FragmentNotificationBinding bind(@NonNull View view) {
        // Binds an existing root view using the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the inflated view is
        // added to root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNotificationBinding bind(@NonNull View view,
                                                   @Nullable Object component) {
        // The layout id lets ViewDataBinding find the matching binding class, and the cast relies
        // on that class being a subclass of this one.
        return (FragmentNotificationBinding) bind(component, view, R.layout.fragment_notification);
    }

    @Deprecated
    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_notification and binds it in one step with the caller's component.
        return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater,
                R.layout.fragment_notification, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes no parent, so the delegated call inflates without a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // With a null root and attachToRoot false, the returned root view has no parent layout
        // parameters and must be added to a hierarchy by the caller.
        return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater,
                R.layout.fragment_notification, null, false, component);
    }
}
