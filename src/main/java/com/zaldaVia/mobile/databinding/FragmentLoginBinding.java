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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText edtTxtCode;

  @NonNull
  public final ImageView showHide;

  @NonNull
  public final TextView txtDivider;

  @NonNull
  public final TextView txtVwDifferentUser;

  @NonNull
  public final TextView txtVwLanguage;

  @NonNull
  public final TextView txtVwNeedHelp;

  @NonNull
  public final TextView txtVwResend;

  @NonNull
  public final TextView txtVwTitle;

  @NonNull
  public final TextView txtVwType;

  @NonNull
  public final TextView txtVwWelcomeHeader;


  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext,
      EditText edtTxtCode,
      ImageView showHide,
      TextView txtDivider,
      TextView txtVwDifferentUser,
      TextView txtVwLanguage,
      TextView txtVwNeedHelp,
      TextView txtVwResend,
      TextView txtVwTitle,
      TextView txtVwType,
      TextView txtVwWelcomeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.edtTxtCode = edtTxtCode;
    this.showHide = showHide;
    this.txtDivider = txtDivider;
    this.txtVwDifferentUser = txtVwDifferentUser;
    this.txtVwLanguage = txtVwLanguage;
    this.txtVwNeedHelp = txtVwNeedHelp;
    this.txtVwResend = txtVwResend;
    this.txtVwTitle = txtVwTitle;
    this.txtVwType = txtVwType;
    this.txtVwWelcomeHeader = txtVwWelcomeHeader;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_login, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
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
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
