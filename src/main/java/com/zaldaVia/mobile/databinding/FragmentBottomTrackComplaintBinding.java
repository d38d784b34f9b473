/*
 * Holds typed references to the nine views with ids in the track complaint bottom layout, and
 * offers static factories for a binding of R.layout.fragment_bottom_track_complaint. The inflate
 * overloads create new views via ViewDataBinding.inflateInternal. The bind overloads attach a
 * binding to views that already exist. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated form that takes one. A
 * concrete subclass resolves the views and passes them to the constructor.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.R;

public abstract class FragmentBottomTrackComplaintBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final android.widget.ImageView ivCancel;
    @NonNull
    public final android.widget.TextView tvDateTime;
    @NonNull
    public final android.widget.TextView tvEstimation;
    @NonNull
    public final android.widget.TextView tvReason;
    @NonNull
    public final android.widget.TextView tvRemarkTitle;
    @NonNull
    public final android.widget.TextView tvTicketNumber;
    @NonNull
    public final android.widget.TextView tvTicketStatus;
    @NonNull
    public final android.widget.TextView tvTicketStatusTitle;

    public FragmentBottomTrackComplaintBinding(Object _bindingComponent, View _root,
            int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.ImageView ivCancel,
            android.widget.TextView tvDateTime, android.widget.TextView tvEstimation,
            android.widget.TextView tvReason, android.widget.TextView tvRemarkTitle,
            android.widget.TextView tvTicketNumber, android.widget.TextView tvTicketStatus,
            android.widget.TextView tvTicketStatusTitle) {
        // The root and the observable-field count go to the base class first. The fields below are
        // final and set once, so they point at the same views for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        // constraintLayout is a container nested inside the layout, separate from the root view
        // that the subclass keeps.
        this.constraintLayout = constraintLayout;
        this.ivCancel = ivCancel;
        this.tvDateTime = tvDateTime;
        this.tvEstimation = tvEstimation;
        this.tvReason = tvReason;
        this.tvRemarkTitle = tvRemarkTitle;
        this.tvTicketNumber = tvTicketNumber;
        this.tvTicketStatus = tvTicketStatus;
        this.tvTicketStatusTitle = tvTicketStatusTitle;
    }

    @NonNull
    public static FragmentBottomTrackComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root, while false only borrows root's layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBottomTrackComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is fixed here, so both inflate paths produce the same view tree.
        return (FragmentBottomTrackComplaintBinding)androidx.databinding.ViewDataBinding.<FragmentBottomTrackComplaintBinding>inflateInternal(inflater, R.layout.fragment_bottom_track_complaint, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBottomTrackComplaintBinding inflate(@NonNull LayoutInflater inflater) {
        // Use this when no parent is known yet; the view comes back detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBottomTrackComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // null and false are passed explicitly, so the result matches the single-argument inflate.
        return (FragmentBottomTrackComplaintBinding)androidx.databinding.ViewDataBinding.<FragmentBottomTrackComplaintBinding>inflateInternal(inflater, R.layout.fragment_bottom_track_complaint, null, false, bindingComponent);
    }
    public static FragmentBottomTrackComplaintBinding bind(@NonNull View view) {
        // Binds views already inflated from this layout and creates no new ones.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBottomTrackComplaintBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The library uses the layout id to choose the binding class that matches the view.
        return (FragmentBottomTrackComplaintBinding)bind(bindingComponent, view, R.layout.fragment_bottom_track_complaint);
    }

}
