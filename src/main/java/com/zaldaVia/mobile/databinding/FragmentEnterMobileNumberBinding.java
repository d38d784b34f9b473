package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentEnterMobileNumberBinding extends ViewDataBinding {
  @NonNull
  public final EditText enterMobileNumberEditText;

  @NonNull
  public final Button enterMobileNumberNext;

  @NonNull
  public final TextView txtVwLanguage;

  @NonNull
  public final TextView txtVwNeedHelp;


  protected FragmentEnterMobileNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText enterMobileNumberEditText,
      Button enterMobileNumberNext,
      TextView txtVwLanguage,
      TextView txtVwNeedHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enterMobileNumberEditText = enterMobileNumberEditText;
    this.enterMobileNumberNext = enterMobileNumberNext;
    this.txtVwLanguage = txtVwLanguage;
    this.txtVwNeedHelp = txtVwNeedHelp;
  }

  @NonNull
  public static FragmentEnterMobileNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_enter_mobile_number, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEnterMobileNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEnterMobileNumberBinding>inflateInternal(inflater, R.layout.fragment_enter_mobile_number, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnterMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_enter_mobile_number, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEnterMobileNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEnterMobileNumberBinding>inflateInternal(inflater, R.layout.fragment_enter_mobile_number, null, false, component);
  }

  public static FragmentEnterMobileNumberBinding bind(@NonNull View view) {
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
  public static FragmentEnterMobileNumberBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEnterMobileNumberBinding)bind(component, view, R.layout.fragment_enter_mobile_number);
  }
}
