/*
 * Declares the view handles and the bindable view model for the fragment_transfer_money_new
 * layout; binding logic and setViewModel come from a subclass. Besides plain views, it holds three
 * nested bindings (commonHeader, header and walletDof) and three RecyclerViews, and sets no
 * adapter or content on any of them. The constructor stores each reference it is handed after
 * passing the observed-field count to ViewDataBinding. All inflate and bind overloads resolve to
 * R.layout.fragment_transfer_money_new, using DataBindingUtil.getDefaultComponent() where no
 * component is given.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel;
import com.zaldaVia.mobile.R;

public abstract class FragmentTransferMoneyNewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clRecentRequest;

  @NonNull
  public final ConstraintLayout clRecentTransactions;

  @NonNull
  public final ConstraintLayout clWalletBalance;

  /**
   * commonHeader, header and walletDof are bindings of included layouts, so callers reach those
   * views through the nested binding rather than through a field here.
   */
  @NonNull
  public final CommonHeaderBinding commonHeader;

  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView myUpiId;

  /**
   * Only the RecyclerView references are held here; this class sets no adapter or layout manager
   * on them.
   */
  @NonNull
  public final RecyclerView rycPaymentType;

  @NonNull
  public final RecyclerView rycRecentRequest;

  @NonNull
  public final RecyclerView rycRecentTransactions;

  @NonNull
  public final AppCompatTextView transfermoney;

  @NonNull
  public final AppCompatTextView tvRecentRequest;

  @NonNull
  public final AppCompatTextView tvRecentTransactions;

  @NonNull
  public final AppCompatTextView viewQRCode;

  @NonNull
  public final AppCompatTextView viewTransactionHistory;

  @NonNull
  public final ItemWalletDofBinding walletDof;

  @Bindable
  protected TransferMoneyViewModel mViewModel;

  /**
   * Arguments are assigned by position to the same-named final fields, so callers must pass them
   * in the order of the parameter list.
   */
  public FragmentTransferMoneyNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ConstraintLayout clRecentRequest,
      ConstraintLayout clRecentTransactions, ConstraintLayout clWalletBalance,
      CommonHeaderBinding commonHeader, ViewHeaderBinding header, ConstraintLayout main,
      AppCompatTextView myUpiId, RecyclerView rycPaymentType, RecyclerView rycRecentRequest,
      RecyclerView rycRecentTransactions, AppCompatTextView transfermoney,
      AppCompatTextView tvRecentRequest, AppCompatTextView tvRecentTransactions,
      AppCompatTextView viewQRCode, AppCompatTextView viewTransactionHistory,
      ItemWalletDofBinding walletDof) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.clRecentRequest = clRecentRequest;
    this.clRecentTransactions = clRecentTransactions;
    this.clWalletBalance = clWalletBalance;
    this.commonHeader = commonHeader;
    this.header = header;
    this.main = main;
    this.myUpiId = myUpiId;
    this.rycPaymentType = rycPaymentType;
    this.rycRecentRequest = rycRecentRequest;
    this.rycRecentTransactions = rycRecentTransactions;
    this.transfermoney = transfermoney;
    this.tvRecentRequest = tvRecentRequest;
    this.tvRecentTransactions = tvRecentTransactions;
    this.viewQRCode = viewQRCode;
    this.viewTransactionHistory = viewTransactionHistory;
    this.walletDof = walletDof;
  }

  /**
   * Subclasses store the model and schedule a rebind; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable TransferMoneyViewModel viewModel);

  @Nullable
  public TransferMoneyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTransferMoneyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload with the default component, so the root gets no parent and
    // is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTransferMoneyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransferMoneyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // LayoutInflater rules apply: parent provides the layout parameters, and attachToParent
    // controls whether the root is added to it.
    return ViewDataBinding.<FragmentTransferMoneyNewBinding>inflateInternal(inflater, R.layout.fragment_transfer_money_new, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTransferMoneyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTransferMoneyNewBinding>inflateInternal(inflater, R.layout.fragment_transfer_money_new, null, false, component);
  }

  public static FragmentTransferMoneyNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferMoneyNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a fragment_transfer_money_new layout; the bound result is cast to
    // this type.
    return (FragmentTransferMoneyNewBinding)bind(component, view, R.layout.fragment_transfer_money_new);
  }
}
