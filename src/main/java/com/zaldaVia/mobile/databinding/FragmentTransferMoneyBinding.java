/*
 * Declares the view handles and the bindable view model for the fragment_transfer_money layout,
 * leaving setViewModel and the binding work to a subclass. The constructor only stores the views
 * it is handed, including the included header binding, after passing the observed-field count to
 * ViewDataBinding. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_transfer_money, and both bind overloads end in ViewDataBinding.bind with the
 * same layout id. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentTransferMoneyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView cardBalance;

  @NonNull
  public final CardView cardRequestMoney;

  @NonNull
  public final CardView cardSendMoney;

  @NonNull
  public final CardView cardTransferToBank;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clRequestMoney;

  @NonNull
  public final ConstraintLayout clSendMoney;

  @NonNull
  public final ConstraintLayout clTransferToBank;

  @NonNull
  public final ConstraintLayout containerTransfer;

  /**
   * A binding of the included view_header layout rather than a plain view;
   * FragmentTransferMoneyBindingImpl forwards invalidation, pending-binding checks and the
   * lifecycle owner to it.
   */
  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final AppCompatImageView imgVwRequestMoney;

  @NonNull
  public final AppCompatImageView imgVwSendMoney;

  @NonNull
  public final AppCompatImageView imgVwTransferToBank;

  @NonNull
  public final MaterialButton transferWalletBalanceAddBtn;

  @NonNull
  public final TextView transferWalletBalanceLabel1;

  @NonNull
  public final TextView transferWalletBalanceLabel2;

  @NonNull
  public final TextView txtRequestMoney;

  @NonNull
  public final TextView txtSendMoney;

  @NonNull
  public final TextView txtTransferToBank;

  @NonNull
  public final TextView txtVwTitle;

  @Bindable
  protected TransferMoneyViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Each remaining argument is assigned by
   * position to the same-named final field with no checks, so callers must pass them in the
   * declared order.
   */
  public FragmentTransferMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, CardView cardBalance, CardView cardRequestMoney, CardView cardSendMoney,
      CardView cardTransferToBank, ConstraintLayout clBalance, ConstraintLayout clRequestMoney,
      ConstraintLayout clSendMoney, ConstraintLayout clTransferToBank,
      ConstraintLayout containerTransfer, ViewHeaderBinding header,
      AppCompatImageView imgVwRequestMoney, AppCompatImageView imgVwSendMoney,
      AppCompatImageView imgVwTransferToBank, MaterialButton transferWalletBalanceAddBtn,
      TextView transferWalletBalanceLabel1, TextView transferWalletBalanceLabel2,
      TextView txtRequestMoney, TextView txtSendMoney, TextView txtTransferToBank,
      TextView txtVwTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.cardBalance = cardBalance;
    this.cardRequestMoney = cardRequestMoney;
    this.cardSendMoney = cardSendMoney;
    this.cardTransferToBank = cardTransferToBank;
    this.clBalance = clBalance;
    this.clRequestMoney = clRequestMoney;
    this.clSendMoney = clSendMoney;
    this.clTransferToBank = clTransferToBank;
    this.containerTransfer = containerTransfer;
    this.header = header;
    this.imgVwRequestMoney = imgVwRequestMoney;
    this.imgVwSendMoney = imgVwSendMoney;
    this.imgVwTransferToBank = imgVwTransferToBank;
    this.transferWalletBalanceAddBtn = transferWalletBalanceAddBtn;
    this.transferWalletBalanceLabel1 = transferWalletBalanceLabel1;
    this.transferWalletBalanceLabel2 = transferWalletBalanceLabel2;
    this.txtRequestMoney = txtRequestMoney;
    this.txtSendMoney = txtSendMoney;
    this.txtTransferToBank = txtTransferToBank;
    this.txtVwTitle = txtVwTitle;
  }

  /**
   * FragmentTransferMoneyBindingImpl stores the model, marks it dirty and schedules a rebind; with
   * null, its click handlers do nothing.
   */
  public abstract void setViewModel(@Nullable TransferMoneyViewModel viewModel);

  @Nullable
  public TransferMoneyViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before it is first called.
    return mViewModel;
  }

  @NonNull
  public static FragmentTransferMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with the default component, so the result has no parent
    // and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTransferMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same layout, but parent supplies the layout parameters and attachToParent decides whether
    // the root is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransferMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransferMoneyBinding>inflateInternal(inflater, R.layout.fragment_transfer_money, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTransferMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransferMoneyBinding>inflateInternal(inflater, R.layout.fragment_transfer_money, null, false, component);
  }

  public static FragmentTransferMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_transfer_money layout; the result of
    // ViewDataBinding.bind is cast to this type.
    return (FragmentTransferMoneyBinding)bind(component, view, R.layout.fragment_transfer_money);
  }
}
