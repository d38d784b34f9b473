/*
 * Gives typed access to the auth-request shimmer layout's ShimmerFrameLayout and carries an
 * AuthorizeRequestViewModel slot. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with layout_auth_request_shimmer. The bind overloads reach
 * ViewDataBinding.bind. Shorter forms fill in DataBindingUtil's default component.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zaldaVia.features.transfermoney.viewmodel.AuthorizeRequestViewModel;
import com.zaldaVia.mobile.R;

public abstract class LayoutAuthRequestShimmerBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Holds whatever view model was last given to setViewModel; it stays null until then. Subclasses
   * assign it directly.
   */
  @Bindable
  protected AuthorizeRequestViewModel mViewModel;

  public LayoutAuthRequestShimmerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * A subclass decides whether storing the view model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable AuthorizeRequestViewModel viewModel);

  @Nullable
  public AuthorizeRequestViewModel getViewModel() {
    // Returns the stored reference without any rebind or null check, so callers must handle null.
    return mViewModel;
  }

  @NonNull
  public static LayoutAuthRequestShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAuthRequestShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAuthRequestShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root must be non-null because LayoutInflater adds the inflated view
    // to it.
    return ViewDataBinding.<LayoutAuthRequestShimmerBinding>inflateInternal(inflater, R.layout.layout_auth_request_shimmer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutAuthRequestShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the root view to a hierarchy
    // itself.
    return ViewDataBinding.<LayoutAuthRequestShimmerBinding>inflateInternal(inflater, R.layout.layout_auth_request_shimmer, null, false, component);
  }

  public static LayoutAuthRequestShimmerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAuthRequestShimmerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_auth_request_shimmer.
    return (LayoutAuthRequestShimmerBinding)bind(component, view, R.layout.layout_auth_request_shimmer);
  }
}
