/*
 * Gives typed access to the header views of the inc_trnsfer_money_header layout and carries a
 * TransferMoneyViewModel for that layout. The views include a back image, a balance card, an add
 * button, two balance labels, a title and a notification icon. Inflation and binding follow one
 * path: overloads without a component take DataBindingUtil.getDefaultComponent() and end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.inc_trnsfer_money_header.
 * Callers hand in the model through the abstract setViewModel and read it back with getViewModel.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel;
import com.zaldaVia.mobile.R;

public abstract class IncTrnsferMoneyHeaderBinding extends ViewDataBinding {
  @Bindable
  protected TransferMoneyViewModel mViewModel;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView cardBalance;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout containerTransfer;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final AppCompatImageView imgNotification;

  @NonNull
  public final MaterialButton transferWalletBalanceAddBtn;

  @NonNull
  public final TextView transferWalletBalanceLabel1;

  @NonNull
  public final TextView transferWalletBalanceLabel2;

  @NonNull
  public final TextView txtVwTitle;

  /**
   * Stores each view in parameter order. Three parameters are TextView and two are
   * ConstraintLayout, so swapped arguments of the same type compile but bind the wrong views.
   */
  public IncTrnsferMoneyHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, CardView cardBalance, ConstraintLayout clBalance,
      ConstraintLayout containerTransfer, View headerView, AppCompatImageView imgNotification,
      MaterialButton transferWalletBalanceAddBtn, TextView transferWalletBalanceLabel1,
      TextView transferWalletBalanceLabel2, TextView txtVwTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.cardBalance = cardBalance;
    this.clBalance = clBalance;
    this.containerTransfer = containerTransfer;
    this.headerView = headerView;
    this.imgNotification = imgNotification;
    this.transferWalletBalanceAddBtn = transferWalletBalanceAddBtn;
    this.transferWalletBalanceLabel1 = transferWalletBalanceLabel1;
    this.transferWalletBalanceLabel2 = transferWalletBalanceLabel2;
    this.txtVwTitle = txtVwTitle;
  }

  @NonNull
  public static IncTrnsferMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncTrnsferMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncTrnsferMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncTrnsferMoneyHeaderBinding>inflateInternal(inflater, R.layout.inc_trnsfer_money_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncTrnsferMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncTrnsferMoneyHeaderBinding>inflateInternal(inflater, R.layout.inc_trnsfer_money_header, null, false, component);
  }

  public static IncTrnsferMoneyHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncTrnsferMoneyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncTrnsferMoneyHeaderBinding)bind(component, view, R.layout.inc_trnsfer_money_header);
  }

  /**
   * Returns null until a model has been set, so callers need a null check before using it.
   */
  @Nullable
  public TransferMoneyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract: each concrete binding decides how a new model is stored and applied, and the
   * annotation allows a null argument.
   */
  public abstract void setViewModel(@Nullable TransferMoneyViewModel viewModel);
}
