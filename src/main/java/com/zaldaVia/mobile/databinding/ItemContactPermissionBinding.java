/*
 * Holds the five views of the item_contact_permission layout: a root ConstraintLayout, an icon, a
 * title and two text views. The constructor stores them once. The static inflate and bind methods
 * that take no component pass DataBindingUtil's default component to the deprecated overloads.
 * Those overloads give the fixed layout id to ViewDataBinding and return the view typed as this
 * class.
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
public abstract class ItemContactPermissionBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContactItem;
    @NonNull
    public final android.widget.ImageView imgContactIcon;
    @NonNull
    public final android.widget.TextView tvGoToSettings;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvListTitle;
    @NonNull
    public final android.widget.TextView tvPermissionText;

    /**
     * Stores each view in the field of the same name; _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    public ItemContactPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clContactItem
        , android.widget.ImageView imgContactIcon
        , android.widget.TextView tvGoToSettings
        , androidx.appcompat.widget.AppCompatTextView tvListTitle
        , android.widget.TextView tvPermissionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContactItem = clContactItem;
        this.imgContactIcon = imgContactIcon;
        this.tvGoToSettings = tvGoToSettings;
        this.tvListTitle = tvListTitle;
        this.tvPermissionText = tvPermissionText;
    }

    /**
     * When attachToRoot is false, root only lends layout parameters; when it is true, the inflated
     * view is added to root.
     */
    @NonNull
    public static ItemContactPermissionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so null is passed as root and the view is not attached.
     */
    @NonNull
    public static ItemContactPermissionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from item_contact_permission rather than inflating a new one.
     */
    public static ItemContactPermissionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id R.layout.item_contact_permission is fixed here, so every inflate path produces
     * this layout.
     */
    @Deprecated
    @NonNull
    public static ItemContactPermissionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemContactPermissionBinding>inflateInternal(inflater, R.layout.item_contact_permission, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemContactPermissionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemContactPermissionBinding>inflateInternal(inflater, R.layout.item_contact_permission, null, false, component);
    }
    /**
     * The result is cast to this type, so the view must come from item_contact_permission.
     */
    @Deprecated
    public static ItemContactPermissionBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemContactPermissionBinding)bind(component, view, R.layout.item_contact_permission);
    }
}
