package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zaldaVia.features.rewards.viewmodel.RewardsViewModel;
import com.zaldaVia.mobile.R;

public abstract class FragmentRewardsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView gameRecyclerview;

  @NonNull
  public final MaterialButton materialViewStatementButton;

  @NonNull
  public final RecyclerView raltevoCashRecyclerview;

  @NonNull
  public final RecyclerView rewardsPromoRecyclerview;

  @NonNull
  public final RecyclerView rewardsTransactionRecyclerview;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView tvNoTransaction;

  @Bindable
  protected RewardsViewModel mViewModel;


  protected FragmentRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack,
      RecyclerView gameRecyclerview,
      MaterialButton materialViewStatementButton,
      RecyclerView raltevoCashRecyclerview,
      RecyclerView rewardsPromoRecyclerview,
      RecyclerView rewardsTransactionRecyclerview,
      TextView textView10,
      TextView textView11,
      TextView tvNoTransaction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.gameRecyclerview = gameRecyclerview;
    this.materialViewStatementButton = materialViewStatementButton;
    this.raltevoCashRecyclerview = raltevoCashRecyclerview;
    this.rewardsPromoRecyclerview = rewardsPromoRecyclerview;
    this.rewardsTransactionRecyclerview = rewardsTransactionRecyclerview;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.tvNoTransaction = tvNoTransaction;
  }

  public abstract void setViewModel(@Nullable RewardsViewModel viewModel);

  @Nullable
  public RewardsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_rewards, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRewardsBinding>inflateInternal(inflater, R.layout.fragment_rewards, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_rewards, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRewardsBinding>inflateInternal(inflater, R.layout.fragment_rewards, null, false, component);
  }

  public static FragmentRewardsBinding bind(@NonNull View view) {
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
  public static FragmentRewardsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRewardsBinding)bind(component, view, R.layout.fragment_rewards);
  }
}
