package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentBottomEditAmountBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittextAmountToSend;

  @NonNull
  public final TextView payNow;


  protected FragmentBottomEditAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edittextAmountToSend,
      TextView payNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextAmountToSend = edittextAmountToSend;
    this.payNow = payNow;
  }

  @NonNull
  public static FragmentBottomEditAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_edit_amount, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBottomEditAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomEditAmountBinding>inflateInternal(inflater, R.layout.fragment_bottom_edit_amount, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomEditAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_edit_amount, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBottomEditAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomEditAmountBinding>inflateInternal(inflater, R.layout.fragment_bottom_edit_amount, null, false, component);
  }

  public static FragmentBottomEditAmountBinding bind(@NonNull View view) {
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
  public static FragmentBottomEditAmountBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBottomEditAmountBinding)bind(component, view, R.layout.fragment_bottom_edit_amount);
  }
}
