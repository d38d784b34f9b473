/*
 * Declares the binding for the UPI OTP verification screen: typed references to its views and the
 * included OTP layout, a bindable SendMoneyUpiViewModel, and static factories that inflate the
 * layout or bind an existing view. Factories without a component argument delegate to the
 * overloads that take one, passing the default component from DataBindingUtil. Those overloads
 * then call ViewDataBinding.inflateInternal or bind with the fragment_upi_verify_opt layout id.
 * setViewModel is abstract, so the concrete binding class decides how the view model is applied.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel;
import com.zaldaVia.mobile.R;

public abstract class FragmentUpiVerifyOptBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guidelineBgImage;
    /**
     * Binding of the included OTP-entry layout rather than a plain view.
     */
    @NonNull
    public final ViewUpiSendOtpBinding incVerifyOPT;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final ImageView ivSecurity;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextView tvNeedHelp;
    /**
     * Returned by getViewModel; the abstract setViewModel is where a subclass stores into it.
     */
    @Bindable
    protected SendMoneyUpiViewModel mViewModel;

    /**
     * Stores the view references that the subclass passes in after mapping the layout;
     * _localFieldCount tells the base class how many observable fields to track.
     */
    public FragmentUpiVerifyOptBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guideline, Guideline guidelineBgImage,
        ViewUpiSendOtpBinding incVerifyOPT, ImageView ivBack, ImageView ivHeader, ImageView ivSecurity,
        NestedScrollView nestedScrollView, TextView tvNeedHelp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.guidelineBgImage = guidelineBgImage;
        this.incVerifyOPT = incVerifyOPT;
        this.ivBack = ivBack;
        this.ivHeader = ivHeader;
        this.ivSecurity = ivSecurity;
        this.nestedScrollView = nestedScrollView;
        this.tvNeedHelp = tvNeedHelp;
    }

    public abstract void setViewModel(
            @Nullable SendMoneyUpiViewModel viewModel);

    @Nullable
    public SendMoneyUpiViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentUpiVerifyOptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUpiVerifyOptBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUpiVerifyOptBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, the root view is added to parent; the type argument fixes
        // the returned binding as this class.
        return ViewDataBinding.<FragmentUpiVerifyOptBinding>inflateInternal(inflater, R.layout.fragment_upi_verify_opt, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentUpiVerifyOptBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        return ViewDataBinding.<FragmentUpiVerifyOptBinding>inflateInternal(inflater, R.layout.fragment_upi_verify_opt, null, false, component);
    }

    /**
     * Binds a view that was already inflated from fragment_upi_verify_opt, using the default
     * component.
     */
    public static FragmentUpiVerifyOptBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUpiVerifyOptBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUpiVerifyOptBinding)bind(component, view, R.layout.fragment_upi_verify_opt);
    }
}
