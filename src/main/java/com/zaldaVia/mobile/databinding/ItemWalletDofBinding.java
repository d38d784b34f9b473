/*
 * Declares the typed view holder for item_wallet_dof, a card row whose subclass shows a wallet
 * balance and daily cashback figures. It exposes eleven views from that layout as final fields,
 * plus one bindable WalletDOFViewModel whose setter the concrete subclass implements. Every
 * inflate and bind factory resolves to ViewDataBinding with the R.layout.item_wallet_dof resource,
 * and the shorter overloads supply DataBindingUtil's default component. Callers therefore receive
 * the implementation registered for that layout.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel;
import com.zaldaVia.mobile.R;

public abstract class ItemWalletDofBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final ConstraintLayout clCardView;

  @NonNull
  public final ConstraintLayout clDailyCashback;

  @NonNull
  public final TextView homeWalletBalance;

  @NonNull
  public final MaterialButton homeWalletBalanceBtn;

  @NonNull
  public final TextView homeWalletBalanceLabel;

  @NonNull
  public final ImageView ivCashback;

  @NonNull
  public final TextView tvDailyCashback;

  @NonNull
  public final TextView tvDailyCashbackStore;

  @NonNull
  public final TextView tvDailyCashbackTransaction;

  /**
   * Read by the subclass during each binding pass and by its click handlers; it is null until
   * setViewModel is called.
   */
  @Bindable
  protected WalletDOFViewModel mViewModel;

  /**
   * The view arguments arrive in field order, already found by the subclass; _localFieldCount is
   * how many observable LiveData slots the subclass registers.
   */
  public ItemWalletDofBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, MaterialCardView cardView2, ConstraintLayout clCardView,
      ConstraintLayout clDailyCashback, TextView homeWalletBalance, MaterialButton homeWalletBalanceBtn,
      TextView homeWalletBalanceLabel, ImageView ivCashback, TextView tvDailyCashback,
      TextView tvDailyCashbackStore, TextView tvDailyCashbackTransaction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.clCardView = clCardView;
    this.clDailyCashback = clDailyCashback;
    this.homeWalletBalance = homeWalletBalance;
    this.homeWalletBalanceBtn = homeWalletBalanceBtn;
    this.homeWalletBalanceLabel = homeWalletBalanceLabel;
    this.ivCashback = ivCashback;
    this.tvDailyCashback = tvDailyCashback;
    this.tvDailyCashbackStore = tvDailyCashbackStore;
    this.tvDailyCashbackTransaction = tvDailyCashbackTransaction;
  }

  public abstract void setViewModel(@Nullable WalletDOFViewModel viewModel);

  @Nullable
  public WalletDOFViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemWalletDofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; with attachToRoot false the row gets root's layout params but is
    // not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWalletDofBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWalletDofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWalletDofBinding>inflateInternal(inflater, R.layout.item_wallet_dof, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWalletDofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWalletDofBinding>inflateInternal(inflater, R.layout.item_wallet_dof, null, false, component);
  }

  /**
   * Binds a view already inflated from item_wallet_dof rather than inflating a new one.
   */
  public static ItemWalletDofBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWalletDofBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this binding type.
    return (ItemWalletDofBinding)bind(component, view, R.layout.item_wallet_dof);
  }
}
