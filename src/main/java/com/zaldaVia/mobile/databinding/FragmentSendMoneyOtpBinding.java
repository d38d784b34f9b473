/*
 * Declares the typed handle for the send-money OTP fragment layout. It holds the binding of the
 * included OTP view, the cancel text view and a bindable view-model slot whose setter the concrete
 * subclass provides. The static inflate and bind methods all resolve to the same layout resource,
 * and the short overloads supply the default data-binding component.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel;
import com.zaldaVia.mobile.R;

public abstract class FragmentSendMoneyOtpBinding extends ViewDataBinding {

  @NonNull
  public final ViewUpiSendOtpBinding sendOtpView;

  @NonNull
  public final TextView tvCancel;

  /**
   * getViewModel reads this field, and only the subclass writes it, through setViewModel.
   */
  @Bindable
  protected SendMoneyUpiViewModel mViewModel;

  /**
   * The subclass calls this with the views it pulled from the inflated tree; _localFieldCount
   * tells the base class how many observed fields to track.
   */
  public FragmentSendMoneyOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewUpiSendOtpBinding sendOtpView, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendOtpView = sendOtpView;
    this.tvCancel = tvCancel;
  }

  public abstract void setViewModel(@Nullable SendMoneyUpiViewModel viewModel);

  @Nullable
  public SendMoneyUpiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSendMoneyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSendMoneyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSendMoneyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSendMoneyOtpBinding>inflateInternal(inflater, R.layout.fragment_send_money_otp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSendMoneyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_ attributes on the layout's root element get no parent to
    // build parameters from.
    return ViewDataBinding.<FragmentSendMoneyOtpBinding>inflateInternal(inflater, R.layout.fragment_send_money_otp, null, false, component);
  }

  public static FragmentSendMoneyOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendMoneyOtpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an already inflated fragment_send_money_otp layout; the base
    // result is cast to this type.
    return (FragmentSendMoneyOtpBinding)bind(component, view, R.layout.fragment_send_money_otp);
  }
}
