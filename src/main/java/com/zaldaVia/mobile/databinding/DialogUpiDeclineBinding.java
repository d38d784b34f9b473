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

import com.zaldaVia.features.transfermoney.model.AuthorizeRequest;
import com.zaldaVia.mobile.R;

public abstract class DialogUpiDeclineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountValue;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvDecline;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvUpi;

  @NonNull
  public final TextView tvUpiValue;

  @Bindable
  protected AuthorizeRequest mRequest;


  protected DialogUpiDeclineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout,
      ImageView imageView3,
      TextView message,
      TextView title,
      TextView tvAmount,
      TextView tvAmountValue,
      TextView tvBlock,
      TextView tvDecline,
      TextView tvName,
      TextView tvNameValue,
      TextView tvUpi,
      TextView tvUpiValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imageView3 = imageView3;
    this.message = message;
    this.title = title;
    this.tvAmount = tvAmount;
    this.tvAmountValue = tvAmountValue;
    this.tvBlock = tvBlock;
    this.tvDecline = tvDecline;
    this.tvName = tvName;
    this.tvNameValue = tvNameValue;
    this.tvUpi = tvUpi;
    this.tvUpiValue = tvUpiValue;
  }

  public abstract void setRequest(@Nullable AuthorizeRequest request);

  @Nullable
  public AuthorizeRequest getRequest() {
    return mRequest;
  }

  @NonNull
  public static DialogUpiDeclineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_upi_decline, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogUpiDeclineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpiDeclineBinding>inflateInternal(inflater, R.layout.dialog_upi_decline, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpiDeclineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_upi_decline, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogUpiDeclineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogUpiDeclineBinding>inflateInternal(inflater, R.layout.dialog_upi_decline, null, false, component);
  }

  public static DialogUpiDeclineBinding bind(@NonNull View view) {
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
  public static DialogUpiDeclineBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUpiDeclineBinding)bind(component, view, R.layout.dialog_upi_decline);
  }
}
