package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.mobile.R;

public abstract class FragmentBottomComplaintListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rvComplaintList;


  protected FragmentBottomComplaintListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      ProgressBar loading,
      RecyclerView rvComplaintList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.loading = loading;
    this.rvComplaintList = rvComplaintList;
  }

  @NonNull
  public static FragmentBottomComplaintListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_complaint_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBottomComplaintListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomComplaintListBinding>inflateInternal(inflater, R.layout.fragment_bottom_complaint_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomComplaintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_complaint_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBottomComplaintListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomComplaintListBinding>inflateInternal(inflater, R.layout.fragment_bottom_complaint_list, null, false, component);
  }

  public static FragmentBottomComplaintListBinding bind(@NonNull View view) {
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
  public static FragmentBottomComplaintListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBottomComplaintListBinding)bind(component, view, R.layout.fragment_bottom_complaint_list);
  }
}
