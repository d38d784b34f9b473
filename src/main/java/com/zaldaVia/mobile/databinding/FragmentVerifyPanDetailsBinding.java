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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.onboarding.viewmodel.PanVerifyViewModel;
import com.zaldaVia.mobile.R;

public abstract class FragmentVerifyPanDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText etEnterName;

  @NonNull
  public final EditText etEnterPan;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvByContinue;

  @NonNull
  public final TextView tvNameError;

  @NonNull
  public final TextView tvNeedHelp;

  @NonNull
  public final TextView tvPanError;

  @Bindable
  protected PanVerifyViewModel mViewModel;


  protected FragmentVerifyPanDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue,
      EditText etEnterName,
      EditText etEnterPan,
      ImageView ivBack,
      TextView tvByContinue,
      TextView tvNameError,
      TextView tvNeedHelp,
      TextView tvPanError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.etEnterName = etEnterName;
    this.etEnterPan = etEnterPan;
    this.ivBack = ivBack;
    this.tvByContinue = tvByContinue;
    this.tvNameError = tvNameError;
    this.tvNeedHelp = tvNeedHelp;
    this.tvPanError = tvPanError;
  }

  public abstract void setViewModel(@Nullable PanVerifyViewModel viewModel);

  @Nullable
  public PanVerifyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVerifyPanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_verify_pan_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVerifyPanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerifyPanDetailsBinding>inflateInternal(inflater, R.layout.fragment_verify_pan_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerifyPanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_verify_pan_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVerifyPanDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentVerifyPanDetailsBinding>inflateInternal(inflater, R.layout.fragment_verify_pan_details, null, false, component);
  }

  public static FragmentVerifyPanDetailsBinding bind(@NonNull View view) {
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
  public static FragmentVerifyPanDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVerifyPanDetailsBinding)bind(component, view, R.layout.fragment_verify_pan_details);
  }
}
