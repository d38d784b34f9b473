package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class ComplaintRaiseSuccessDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCopyTicketNo;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvTicketNumber;


  protected ComplaintRaiseSuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCopyTicketNo,
      ConstraintLayout rootLayout,
      TextView tvDateTime,
      TextView tvTicketNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopyTicketNo = ivCopyTicketNo;
    this.rootLayout = rootLayout;
    this.tvDateTime = tvDateTime;
    this.tvTicketNumber = tvTicketNumber;
  }

  @NonNull
  public static ComplaintRaiseSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.complaint_raise_success_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ComplaintRaiseSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComplaintRaiseSuccessDialogBinding>inflateInternal(inflater, R.layout.complaint_raise_success_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ComplaintRaiseSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.complaint_raise_success_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ComplaintRaiseSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComplaintRaiseSuccessDialogBinding>inflateInternal(inflater, R.layout.complaint_raise_success_dialog, null, false, component);
  }

  public static ComplaintRaiseSuccessDialogBinding bind(@NonNull View view) {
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
  public static ComplaintRaiseSuccessDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComplaintRaiseSuccessDialogBinding)bind(component, view, R.layout.complaint_raise_success_dialog);
  }
}
