/*
 * Declares the typed handle for item_contact_layout. The constructor receives six views, a
 * ConstraintLayout container, an ImageView and four TextViews, and keeps them as public final
 * fields. A TransferMoneyViewModel is the one bindable variable: subclasses implement
 * setViewModel, while getViewModel returns the stored, possibly null, value. The static inflate
 * and bind overloads fill in DataBindingUtil.getDefaultComponent() and pass on to inflateInternal
 * or bind with R.layout.item_contact_layout.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel;
import com.zaldaVia.mobile.R;

public abstract class ItemContactLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContactItem;
    @NonNull
    public final ImageView imageViewContact;
    @NonNull
    public final TextView selectionCount;
    @NonNull
    public final TextView textviewContactImagePlaceholder;
    @NonNull
    public final TextView textviewContactSortLetter;
    @NonNull
    public final TextView tvContactName;
    @Bindable
    protected TransferMoneyViewModel mViewModel;
    public ItemContactLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clContactItem
        , ImageView imageViewContact
        , TextView selectionCount
        , TextView textviewContactImagePlaceholder
        , TextView textviewContactSortLetter
        , TextView tvContactName
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register; the view arguments are stored exactly as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContactItem = clContactItem;
        this.imageViewContact = imageViewContact;
        this.selectionCount = selectionCount;
        this.textviewContactImagePlaceholder = textviewContactImagePlaceholder;
        this.textviewContactSortLetter = textviewContactSortLetter;
        this.tvContactName = tvContactName;
    }
    /**
     * Only declared here; how setting the model marks bindings dirty is left to the implementing
     * subclass.
     */
    public abstract void setViewModel(@Nullable TransferMoneyViewModel ViewModel);
    @Nullable
    public TransferMoneyViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemContactLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false only uses root for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller places the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemContactLayoutBinding bind(@NonNull View view) {
        // Binds a view already inflated from item_contact_layout, cast to this type by the
        // overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemContactLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemContactLayoutBinding>inflateInternal(inflater, R.layout.item_contact_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemContactLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemContactLayoutBinding>inflateInternal(inflater, R.layout.item_contact_layout, null, false, component);
    }
    @Deprecated
    public static ItemContactLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemContactLayoutBinding)bind(component, view, R.layout.item_contact_layout);
    }

}
