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

public abstract class RecentPayeeItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGroupMemberContainer;

  @NonNull
  public final ImageView imageviewRecentPayeeMember;

  @NonNull
  public final TextView namePlaceholder;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView viewAll;


  protected RecentPayeeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGroupMemberContainer,
      ImageView imageviewRecentPayeeMember,
      TextView namePlaceholder,
      TextView tvName,
      TextView viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGroupMemberContainer = clGroupMemberContainer;
    this.imageviewRecentPayeeMember = imageviewRecentPayeeMember;
    this.namePlaceholder = namePlaceholder;
    this.tvName = tvName;
    this.viewAll = viewAll;
  }

  @NonNull
  public static RecentPayeeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.recent_payee_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RecentPayeeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecentPayeeItemBinding>inflateInternal(inflater, R.layout.recent_payee_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecentPayeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.recent_payee_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RecentPayeeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecentPayeeItemBinding>inflateInternal(inflater, R.layout.recent_payee_item, null, false, component);
  }

  public static RecentPayeeItemBinding bind(@NonNull View view) {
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
  public static RecentPayeeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecentPayeeItemBinding)bind(component, view, R.layout.recent_payee_item);
  }
}
