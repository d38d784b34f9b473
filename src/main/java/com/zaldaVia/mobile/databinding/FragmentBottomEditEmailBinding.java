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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zaldaVia.mobile.R;

public abstract class FragmentBottomEditEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button btUpdate;

  @NonNull
  public final Button btVerify;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputLayout tfEmail;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvVerified;


  protected FragmentBottomEditEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btUpdate,
      Button btVerify,
      TextInputEditText etEmail,
      TextInputLayout tfEmail,
      TextView tvCancel,
      TextView tvVerified) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btUpdate = btUpdate;
    this.btVerify = btVerify;
    this.etEmail = etEmail;
    this.tfEmail = tfEmail;
    this.tvCancel = tvCancel;
    this.tvVerified = tvVerified;
  }

  @NonNull
  public static FragmentBottomEditEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_edit_email, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBottomEditEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomEditEmailBinding>inflateInternal(inflater, R.layout.fragment_bottom_edit_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_edit_email, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBottomEditEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomEditEmailBinding>inflateInternal(inflater, R.layout.fragment_bottom_edit_email, null, false, component);
  }

  public static FragmentBottomEditEmailBinding bind(@NonNull View view) {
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
  public static FragmentBottomEditEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBottomEditEmailBinding)bind(component, view, R.layout.fragment_bottom_edit_email);
  }
}
