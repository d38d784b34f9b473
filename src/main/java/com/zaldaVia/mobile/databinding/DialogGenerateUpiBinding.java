package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class DialogGenerateUpiBinding extends ViewDataBinding {
  @NonNull
  public final Button downloadBtn;

  @NonNull
  public final ImageView ivBarCode;

  @NonNull
  public final ImageView ivCopyUpiId;

  @NonNull
  public final Button shareBtn;

  @NonNull
  public final TextView textViewUpiId;

  @NonNull
  public final TextView tvClose;


  protected DialogGenerateUpiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button downloadBtn,
      ImageView ivBarCode,
      ImageView ivCopyUpiId,
      Button shareBtn,
      TextView textViewUpiId,
      TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBtn = downloadBtn;
    this.ivBarCode = ivBarCode;
    this.ivCopyUpiId = ivCopyUpiId;
    this.shareBtn = shareBtn;
    this.textViewUpiId = textViewUpiId;
    this.tvClose = tvClose;
  }

  @NonNull
  public static DialogGenerateUpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_generate_upi, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogGenerateUpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGenerateUpiBinding>inflateInternal(inflater, R.layout.dialog_generate_upi, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGenerateUpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_generate_upi, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogGenerateUpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogGenerateUpiBinding>inflateInternal(inflater, R.layout.dialog_generate_upi, null, false, component);
  }

  public static DialogGenerateUpiBinding bind(@NonNull View view) {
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
  public static DialogGenerateUpiBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGenerateUpiBinding)bind(component, view, R.layout.dialog_generate_upi);
  }
}
