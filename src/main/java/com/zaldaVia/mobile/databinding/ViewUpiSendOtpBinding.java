/*
 * Typed handle for the view_upi_send_otp layout: a PIN entry with title and subtitle texts, a
 * resend row, an error text and a verify-and-pay button, all held as final fields. A
 * SendMoneyUpiViewModel variable is kept in mViewModel and is assigned only through the abstract
 * setViewModel, which the concrete binding implements. That implementation also marks the binding
 * dirty and schedules a rebind. Inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which resolve
 * R.layout.view_upi_send_otp through ViewDataBinding.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.customviews.PinEntryView;
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel;
import com.zaldaVia.mobile.R;

public abstract class ViewUpiSendOtpBinding extends ViewDataBinding {
  @NonNull
  public final TextView attemptError;

  @NonNull
  public final ConstraintLayout authView;

  @NonNull
  public final PinEntryView edtTxtPin;

  @NonNull
  public final LinearLayout llResend;

  @NonNull
  public final TextView subAuth;

  @NonNull
  public final TextView titleAuth;

  @NonNull
  public final TextView tvResend;

  /**
   * The one view whose state is driven by the view model: its enabled flag and text color follow
   * the view model's buttonEnabled.
   */
  @NonNull
  public final AppCompatButton verifyAndPay;

  /**
   * Written by setViewModel in the concrete binding; it may be null, in which case the button is
   * shown disabled.
   */
  @Bindable
  protected SendMoneyUpiViewModel mViewModel;

  /**
   * Views arrive already resolved from the layout's tags and ids; each is stored once here.
   */
  public ViewUpiSendOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView attemptError, ConstraintLayout authView, PinEntryView edtTxtPin,
      LinearLayout llResend, TextView subAuth, TextView titleAuth, TextView tvResend,
      AppCompatButton verifyAndPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attemptError = attemptError;
    this.authView = authView;
    this.edtTxtPin = edtTxtPin;
    this.llResend = llResend;
    this.subAuth = subAuth;
    this.titleAuth = titleAuth;
    this.tvResend = tvResend;
    this.verifyAndPay = verifyAndPay;
  }

  /**
   * The parent supplies layout params; with attachToRoot true the inflated layout is also added to
   * it.
   */
  @NonNull
  public static ViewUpiSendOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewUpiSendOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewUpiSendOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewUpiSendOtpBinding>inflateInternal(inflater, R.layout.view_upi_send_otp, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewUpiSendOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewUpiSendOtpBinding>inflateInternal(inflater, R.layout.view_upi_send_otp, root, attachToRoot, component);
  }

  public static ViewUpiSendOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUpiSendOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of R.layout.view_upi_send_otp.
    return (ViewUpiSendOtpBinding)bind(component, view, R.layout.view_upi_send_otp);
  }

  /**
   * Get the viewModel
   */
  @Nullable
  public SendMoneyUpiViewModel getViewModel() {
    // Returns whatever was last passed to setViewModel, or null before any call.
    return mViewModel;
  }

  /**
   * Set the viewModel
   */
  public abstract void setViewModel(@Nullable SendMoneyUpiViewModel viewModel);
}
