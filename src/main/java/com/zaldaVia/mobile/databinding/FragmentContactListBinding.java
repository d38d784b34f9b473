/*
 * Exposes typed references to the eight views with ids in the contact list layout, and static
 * factories that produce a binding for R.layout.fragment_contact_list. The inflate overloads
 * inflate that layout through ViewDataBinding.inflateInternal, optionally under a parent. The bind
 * overloads wrap an already inflated root. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * The constructor only stores the views it is given by the concrete subclass.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.R;

public abstract class FragmentContactListBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSaveAsGroup;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contactListRecyclerView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.LinearLayout progressBarLyt;
    @NonNull
    public final android.widget.TextView progressBarTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout searchLocationToolbar;
    @NonNull
    public final android.widget.EditText toolbarEdittext;
    @NonNull
    public final android.widget.ImageView toolbarSearchIcon;

    public FragmentContactListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, androidx.appcompat.widget.AppCompatButton btnSaveAsGroup,
            androidx.recyclerview.widget.RecyclerView contactListRecyclerView, android.widget.ProgressBar progressBar,
            android.widget.LinearLayout progressBarLyt, android.widget.TextView progressBarTitle,
            androidx.constraintlayout.widget.ConstraintLayout searchLocationToolbar, android.widget.EditText toolbarEdittext,
            android.widget.ImageView toolbarSearchIcon) {
        // The base class takes the root and the count of observable fields, and the subclass
        // passes 0. The views are then assigned once to final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSaveAsGroup = btnSaveAsGroup;
        this.contactListRecyclerView = contactListRecyclerView;
        this.progressBar = progressBar;
        // progressBarLyt is the container that holds progressBar and progressBarTitle.
        this.progressBarLyt = progressBarLyt;
        this.progressBarTitle = progressBarTitle;
        this.searchLocationToolbar = searchLocationToolbar;
        this.toolbarEdittext = toolbarEdittext;
        this.toolbarSearchIcon = toolbarSearchIcon;
    }

    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is returned
        // unattached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflate overloads end here or in the two-argument form, and both name the same
        // layout.
        return (FragmentContactListBinding)androidx.databinding.ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved, so the view starts detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // null and false give the same result as the single-argument inflate.
        return (FragmentContactListBinding)androidx.databinding.ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, null, false, bindingComponent);
    }
    public static FragmentContactListBinding bind(@NonNull View view) {
        // Binds an existing hierarchy from fragment_contact_list and creates no new views.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentContactListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library match the view to this binding type.
        return (FragmentContactListBinding)bind(bindingComponent, view, R.layout.fragment_contact_list);
    }

}
