/*
 * Declares the typed handle for the item_complaint_list layout, whose only data is a
 * ComplaintListViewHolder held in the bindable field mViewModel. Subclasses must implement
 * setViewModel, while getViewModel returns the stored value, which may be null. The static inflate
 * and bind methods resolve the default component and then call inflateInternal or bind with
 * R.layout.item_complaint_list.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.transfermoney.view.adapter.ComplaintListViewHolder;
import com.zaldaVia.mobile.R;

public abstract class ItemComplaintListBinding extends ViewDataBinding {
    @Bindable
    protected ComplaintListViewHolder mViewModel;
    /**
     * No views are passed up as fields; the subclass keeps the layout's views privately.
     */
    public ItemComplaintListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ComplaintListViewHolder ViewModel);
    @Nullable
    public ComplaintListViewHolder getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemComplaintListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false only uses root for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemComplaintListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemComplaintListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_complaint_list, cast to this type by the
        // overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemComplaintListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemComplaintListBinding>inflateInternal(inflater, R.layout.item_complaint_list, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemComplaintListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemComplaintListBinding>inflateInternal(inflater, R.layout.item_complaint_list, null, false, component);
    }
    @Deprecated
    public static ItemComplaintListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemComplaintListBinding)bind(component, view, R.layout.item_complaint_list);
    }

}
