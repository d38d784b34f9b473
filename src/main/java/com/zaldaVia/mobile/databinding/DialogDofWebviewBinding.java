package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class DialogDofWebviewBinding extends ViewDataBinding {
  @NonNull
  public final WebView dofWebView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView title;


  protected DialogDofWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView dofWebView,
      ImageView ivClose,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dofWebView = dofWebView;
    this.ivClose = ivClose;
    this.title = title;
  }

  @NonNull
  public static DialogDofWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_dof_webview, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogDofWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDofWebviewBinding>inflateInternal(inflater, R.layout.dialog_dof_webview, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDofWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_dof_webview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogDofWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogDofWebviewBinding>inflateInternal(inflater, R.layout.dialog_dof_webview, null, false, component);
  }

  public static DialogDofWebviewBinding bind(@NonNull View view) {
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
  public static DialogDofWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDofWebviewBinding)bind(component, view, R.layout.dialog_dof_webview);
  }
}
