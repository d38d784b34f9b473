package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentRequestSuccessDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button done;

  @NonNull
  public final TextView tvPayerName;

  @NonNull
  public final TextView tvRequestedAmount;

  @NonNull
  public final TextView tvVpa;


  protected FragmentRequestSuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button done,
      TextView tvPayerName,
      TextView tvRequestedAmount,
      TextView tvVpa) {
    super(_bindingComponent, _root, _localFieldCount);
    this.done = done;
    this.tvPayerName = tvPayerName;
    this.tvRequestedAmount = tvRequestedAmount;
    this.tvVpa = tvVpa;
  }

  @NonNull
  public static FragmentRequestSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_request_success_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRequestSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRequestSuccessDialogBinding>inflateInternal(inflater, R.layout.fragment_request_success_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRequestSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_request_success_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRequestSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRequestSuccessDialogBinding>inflateInternal(inflater, R.layout.fragment_request_success_dialog, null, false, component);
  }

  public static FragmentRequestSuccessDialogBinding bind(@NonNull View view) {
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
  public static FragmentRequestSuccessDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRequestSuccessDialogBinding)bind(component, view, R.layout.fragment_request_success_dialog);
  }
}
