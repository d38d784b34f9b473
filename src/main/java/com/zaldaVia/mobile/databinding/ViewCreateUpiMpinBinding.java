package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zaldaVia.mobile.R;

public abstract class ViewCreateUpiMpinBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatTextView confirmErrText;

  @NonNull
  public final MaterialCardView confirmPinLayout;

  @NonNull
  public final EditText edtConfirmTxtCode;

  @NonNull
  public final EditText edtTxtCode;

  @NonNull
  public final EditText edtTxtCodeConfirm;

  @NonNull
  public final TextView ForgetMPin;

  @NonNull
  public final AppCompatTextView mPinErrorText;

  @NonNull
  public final MaterialCardView pinLayout;

  @NonNull
  public final ImageView showHide;

  @NonNull
  public final TextView upiMpinTitle;


  protected ViewCreateUpiMpinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit,
      AppCompatTextView confirmErrText,
      MaterialCardView confirmPinLayout,
      EditText edtConfirmTxtCode,
      EditText edtTxtCode,
      EditText edtTxtCodeConfirm,
      TextView ForgetMPin,
      AppCompatTextView mPinErrorText,
      MaterialCardView pinLayout,
      ImageView showHide,
      TextView upiMpinTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.confirmErrText = confirmErrText;
    this.confirmPinLayout = confirmPinLayout;
    this.edtConfirmTxtCode = edtConfirmTxtCode;
    this.edtTxtCode = edtTxtCode;
    this.edtTxtCodeConfirm = edtTxtCodeConfirm;
    this.ForgetMPin = ForgetMPin;
    this.mPinErrorText = mPinErrorText;
    this.pinLayout = pinLayout;
    this.showHide = showHide;
    this.upiMpinTitle = upiMpinTitle;
  }

  @NonNull
  public static ViewCreateUpiMpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_create_upi_mpin, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewCreateUpiMpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCreateUpiMpinBinding>inflateInternal(inflater, R.layout.view_create_upi_mpin, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCreateUpiMpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_create_upi_mpin, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewCreateUpiMpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewCreateUpiMpinBinding>inflateInternal(inflater, R.layout.view_create_upi_mpin, null, false, component);
  }

  public static ViewCreateUpiMpinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewCreateUpiMpinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCreateUpiMpinBinding)bind(component, view, R.layout.view_create_upi_mpin);
  }
}
