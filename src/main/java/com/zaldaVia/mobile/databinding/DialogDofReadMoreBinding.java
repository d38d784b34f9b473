package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class DialogDofReadMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvReadMore;


  protected DialogDofReadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView title,
      TextView tvReadMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.title = title;
    this.tvReadMore = tvReadMore;
  }

  @NonNull
  public static DialogDofReadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_dof_read_more, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogDofReadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDofReadMoreBinding>inflateInternal(inflater, R.layout.dialog_dof_read_more, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDofReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_dof_read_more, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogDofReadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogDofReadMoreBinding>inflateInternal(inflater, R.layout.dialog_dof_read_more, null, false, component);
  }

  public static DialogDofReadMoreBinding bind(@NonNull View view) {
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
  public static DialogDofReadMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDofReadMoreBinding)bind(component, view, R.layout.dialog_dof_read_more);
  }
}
