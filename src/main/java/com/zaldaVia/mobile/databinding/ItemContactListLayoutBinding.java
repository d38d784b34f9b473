/*
 * Declares the view holder for the item_contact_list_layout layout: ten final references to its
 * constraint containers, images and text views, filled once in the constructor. The static inflate
 * and bind methods that take no component fetch DataBindingUtil's default component and forward it
 * to the deprecated overloads. Those overloads hand R.layout.item_contact_list_layout to
 * ViewDataBinding, so the inflated or existing view comes back typed as this class. An
 * implementing class decides which inflated view goes into which field.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

/**
 * [DataBindingUtil] class
 * This class will be used for Data Binding in the layout
 */
public abstract class ItemContactListLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContactItem;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintContact;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintImgContact;
    @NonNull
    public final android.widget.ImageView imgDelete;
    @NonNull
    public final android.widget.ImageView imgViewContact;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewContactName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvContactImg;
    @NonNull
    public final android.widget.TextView tvCopyCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMobileNumber;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRechargeDetail;

    /**
     * Stores each view in the field of the same name. _localFieldCount is the number of observable
     * fields the binding watches and goes straight to ViewDataBinding.
     */
    public ItemContactListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clContactItem
        , androidx.constraintlayout.widget.ConstraintLayout constraintContact
        , androidx.constraintlayout.widget.ConstraintLayout constraintImgContact
        , android.widget.ImageView imgDelete
        , android.widget.ImageView imgViewContact
        , androidx.appcompat.widget.AppCompatTextView textViewContactName
        , androidx.appcompat.widget.AppCompatTextView tvContactImg
        , android.widget.TextView tvCopyCode
        , androidx.appcompat.widget.AppCompatTextView tvMobileNumber
        , androidx.appcompat.widget.AppCompatTextView tvRechargeDetail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContactItem = clContactItem;
        this.constraintContact = constraintContact;
        this.constraintImgContact = constraintImgContact;
        this.imgDelete = imgDelete;
        this.imgViewContact = imgViewContact;
        this.textViewContactName = textViewContactName;
        this.tvContactImg = tvContactImg;
        this.tvCopyCode = tvCopyCode;
        this.tvMobileNumber = tvMobileNumber;
        this.tvRechargeDetail = tvRechargeDetail;
    }

    /**
     * When attachToRoot is true, the new view is added to root; when it is false, root only
     * supplies layout parameters and may be null.
     */
    @NonNull
    public static ItemContactListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container until
     * it is added to one.
     */
    @NonNull
    public static ItemContactListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static ItemContactListLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate path ends here or in the two-argument overload below, and the layout id is
     * fixed, so this type can only be inflated from item_contact_list_layout.
     */
    @Deprecated
    @NonNull
    public static ItemContactListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemContactListLayoutBinding>inflateInternal(inflater, R.layout.item_contact_list_layout, root, attachToRoot, component);
    }
    /**
     * Passes null as root and false for attaching, matching the one-argument inflate above.
     */
    @Deprecated
    @NonNull
    public static ItemContactListLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemContactListLayoutBinding>inflateInternal(inflater, R.layout.item_contact_list_layout, null, false, component);
    }
    /**
     * The result is cast to this type, so the view must come from item_contact_list_layout.
     */
    @Deprecated
    public static ItemContactListLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemContactListLayoutBinding)bind(component, view, R.layout.item_contact_list_layout);
    }
}
