package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.mobile.R;

public abstract class FragmentDynamicOfferBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView offerRecyclerview;


  protected FragmentDynamicOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loading,
      RecyclerView offerRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.offerRecyclerview = offerRecyclerview;
  }

  @NonNull
  public static FragmentDynamicOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic_offer, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDynamicOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDynamicOfferBinding>inflateInternal(inflater, R.layout.fragment_dynamic_offer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic_offer, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDynamicOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDynamicOfferBinding>inflateInternal(inflater, R.layout.fragment_dynamic_offer, null, false, component);
  }

  public static FragmentDynamicOfferBinding bind(@NonNull View view) {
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
  public static FragmentDynamicOfferBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDynamicOfferBinding)bind(component, view, R.layout.fragment_dynamic_offer);
  }
}
