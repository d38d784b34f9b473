/*
 * Gives typed access to the views of the fragment_authorize_request layout and to its four
 * included layouts, each exposed as its own nested binding. The static inflate and bind factories
 * fill in the default data binding component when none is given. They then pass
 * R.layout.fragment_authorize_request to ViewDataBinding, which builds the concrete subclass and
 * runs the constructor below. The AuthorizeRequestViewModel is held in the @Bindable field
 * mViewModel. A subclass implements the abstract setViewModel to store it and rebind.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldaVia.features.transfermoney.viewmodel.AuthorizeRequestViewModel;
import com.zaldaVia.mobile.R;

public abstract class FragmentAuthorizeRequestBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView authorizeRequestRecyclerView;

  @NonNull
  public final ConstraintLayout clProcessing;

  @NonNull
  public final ConstraintLayout clWalletBalance;

  /**
   * commonHeader, header, shimmerView and walletDof are bindings of included layouts, not Views;
   * callers reach their inner views through them.
   */
  @NonNull
  public final CommonHeaderBinding commonHeader;

  @NonNull
  public final ConstraintLayout containerTransfer;

  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final LottieAnimationView progressLottie;

  @NonNull
  public final LayoutAuthRequestShimmerBinding shimmerView;

  @NonNull
  public final AppCompatTextView tvEmptyList;

  @NonNull
  public final AppCompatTextView tvIncomingReq;

  @NonNull
  public final AppCompatTextView tvProgressTitle;

  @NonNull
  public final ItemWalletDofBinding walletDof;


  @Bindable
  protected AuthorizeRequestViewModel mViewModel;

  /**
   * Parameter order must match what the subclass passes, and _localFieldCount sets how many
   * observable slots ViewDataBinding reserves.
   */
  public FragmentAuthorizeRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView authorizeRequestRecyclerView,
      ConstraintLayout clProcessing, ConstraintLayout clWalletBalance,
      CommonHeaderBinding commonHeader, ConstraintLayout containerTransfer, ViewHeaderBinding header,
      LottieAnimationView progressLottie, LayoutAuthRequestShimmerBinding shimmerView,
      AppCompatTextView tvEmptyList, AppCompatTextView tvIncomingReq,
      AppCompatTextView tvProgressTitle, ItemWalletDofBinding walletDof) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorizeRequestRecyclerView = authorizeRequestRecyclerView;
    this.clProcessing = clProcessing;
    this.clWalletBalance = clWalletBalance;
    this.commonHeader = commonHeader;
    this.containerTransfer = containerTransfer;
    this.header = header;
    this.progressLottie = progressLottie;
    this.shimmerView = shimmerView;
    this.tvEmptyList = tvEmptyList;
    this.tvIncomingReq = tvIncomingReq;
    this.tvProgressTitle = tvProgressTitle;
    this.walletDof = walletDof;
  }

  public abstract void setViewModel(@Nullable AuthorizeRequestViewModel viewModel);

  @Nullable
  public AuthorizeRequestViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default component and delegates to the four-argument overload, which inflates
   * under root.
   */
  @NonNull
  public static FragmentAuthorizeRequestBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached (null parent, attachToRoot false) through the two-argument overload with the
   * default component.
   */
  @NonNull
  public static FragmentAuthorizeRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthorizeRequestBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates R.layout.fragment_authorize_request with no parent and returns the typed binding
    // built for that layout id.
    return ViewDataBinding.<FragmentAuthorizeRequestBinding>inflateInternal(inflater, R.layout.fragment_authorize_request, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthorizeRequestBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentAuthorizeRequestBinding>inflateInternal(inflater, R.layout.fragment_authorize_request, root, attachToRoot, component);
  }

  /**
   * The given view must be the root of fragment_authorize_request; the default component is used.
   */
  public static FragmentAuthorizeRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthorizeRequestBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The inherited bind resolves the binding by layout id and returns a ViewDataBinding, hence
    // the cast.
    return (FragmentAuthorizeRequestBinding)bind(component, view, R.layout.fragment_authorize_request);
  }
}
