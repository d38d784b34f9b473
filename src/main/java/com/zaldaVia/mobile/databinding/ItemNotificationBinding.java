/*
 * View binding for item_notification, whose root is a SwipeRevealLayout. It finds ten child views
 * by id, among them the clDelete layout and the notification's icon and text views, and keeps them
 * with the root in final fields. inflate always inflates without attaching, adds the root to the
 * parent only on request, and then hands it to bind. bind looks the views up in order and throws a
 * NullPointerException naming the first missing id, so a layout that only partly matches never
 * yields a binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaVia.features.notification.SwipeRevealLayout;
import com.zaldaVia.mobile.R;

public final class ItemNotificationBinding implements ViewBinding {
    @NonNull
    private final SwipeRevealLayout rootView;

    @NonNull
    public final ConstraintLayout clDelete;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View clNotification;

    @NonNull
    public final ImageView ivForward;

    @NonNull
    public final ImageView ivNotificationIcon;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvAction2;

    @NonNull
    public final TextView tvNotificationSubTitle;

    @NonNull
    public final TextView tvNotificationTime;

    @NonNull
    public final TextView tvNotificationTitle;

    @NonNull
    public final View verticalLineView;

    /**
     * Private; bind is the only caller and passes only non-null views.
     */
    private ItemNotificationBinding(@NonNull SwipeRevealLayout rootView,
            @NonNull ConstraintLayout clDelete, @NonNull View clNotification,
            @NonNull ImageView ivForward, @NonNull ImageView ivNotificationIcon,
            @NonNull TextView tvAction, @NonNull TextView tvAction2,
            @NonNull TextView tvNotificationSubTitle, @NonNull TextView tvNotificationTime,
            @NonNull TextView tvNotificationTitle, @NonNull View verticalLineView) {
        this.rootView = rootView;
        this.clDelete = clDelete;
        this.clNotification = clNotification;
        this.ivForward = ivForward;
        this.ivNotificationIcon = ivNotificationIcon;
        this.tvAction = tvAction;
        this.tvAction2 = tvAction2;
        this.tvNotificationSubTitle = tvNotificationSubTitle;
        this.tvNotificationTime = tvNotificationTime;
        this.tvNotificationTitle = tvNotificationTitle;
        this.verticalLineView = verticalLineView;
    }

    @Override
    @NonNull
    public SwipeRevealLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than the parent, which
        // is the view bind expects.
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotificationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves the failing id for the error
        // message after the block.
        missingId: {
            id = R.id.clDelete;
            // The generic lookup types the result by assignment, so a view of another class with
            // this id fails the cast.
            ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
            if (clDelete == null) {
                break missingId;
            }

            id = R.id.clNotification;
            View clNotification = ViewBindings.findChildViewById(rootView, id);
            if (clNotification == null) {
                break missingId;
            }

            id = R.id.ivForward;
            ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.ivNotificationIcon;
            ImageView ivNotificationIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivNotificationIcon == null) {
                break missingId;
            }

            id = R.id.tvAction;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tvAction2;
            TextView tvAction2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAction2 == null) {
                break missingId;
            }

            id = R.id.tvNotificationSubTitle;
            TextView tvNotificationSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationSubTitle == null) {
                break missingId;
            }

            id = R.id.tvNotificationTime;
            TextView tvNotificationTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationTime == null) {
                break missingId;
            }

            id = R.id.tvNotificationTitle;
            TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationTitle == null) {
                break missingId;
            }

            id = R.id.verticalLineView;
            View verticalLineView = ViewBindings.findChildViewById(rootView, id);
            if (verticalLineView == null) {
                break missingId;
            }

            // The root cast requires the view passed to bind to be a SwipeRevealLayout.
            return new ItemNotificationBinding((SwipeRevealLayout) rootView, clDelete, clNotification,
                    ivForward, ivNotificationIcon, tvAction, tvAction2, tvNotificationSubTitle,
                    tvNotificationTime, tvNotificationTitle, verticalLineView);
        }
        // Reached only through a break. For example, a layout lacking tvAction2 passes the first
        // five checks and reports tvAction2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
