/*
 * Holds direct references to the views of the fragment_insufficient_amount layout, so callers
 * reach each view through a field instead of looking it up by id. The static inflate overloads
 * create the view tree from that layout, and the bind overloads attach to a view tree that already
 * exists. Both kinds of factory end in ViewDataBinding, which builds the concrete subclass and
 * gives it the mapped views. The fields are final, and only the constructor assigns them.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

/**
 * Base class for the auto generated data bindings.<br>
 * See {@link FragmentInsufficientAmountBindingImpl} for the concrete implementation.
 */
public abstract class FragmentInsufficientAmountBinding extends ViewDataBinding {

  @NonNull
  public final View VwLineSeperator;

  @NonNull
  public final View VwWalletLineSeperator;

  @NonNull
  public final AppCompatCheckBox chkBxCreditLine;

  @NonNull
  public final ConstraintLayout clChildGeneralWallet;

  @NonNull
  public final ConstraintLayout clCorporatePayBalance;

  @NonNull
  public final ConstraintLayout clCorporateWalletRadio;

  @NonNull
  public final ConstraintLayout clGeneralWalletRadio;

  @NonNull
  public final ConstraintLayout clParentCorporateWallet;

  @NonNull
  public final ConstraintLayout clParentGeneralWallet;

  @NonNull
  public final ConstraintLayout cntRaltevoCredit;

  @NonNull
  public final ConstraintLayout cntRaltevoPay;

  @NonNull
  public final ConstraintLayout cntLytParent;

  @NonNull
  public final ConstraintLayout cntLytPayNow;

  @NonNull
  public final ConstraintLayout cntNetPaybleAmt;

  @NonNull
  public final ConstraintLayout cntTransaction;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
   * one call on this field shows or hides the whole set of views together.
   */
  @NonNull
  public final Group groupCreditLine;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivCorporateWallet;

  @NonNull
  public final AppCompatImageView ivGeneralWallet;

  @NonNull
  public final AppCompatTextView tvCorporateBalance;

  @NonNull
  public final AppCompatTextView tvCorporateWallet;

  @NonNull
  public final AppCompatTextView tvGeneralWallet;

  @NonNull
  public final AppCompatTextView tvInsufficientCorporateMsg;

  @NonNull
  public final TextView txtCorporatePayBalanceAmount;

  @NonNull
  public final TextView txtVwCashRupeeSymbol;

  @NonNull
  public final TextView txtVwCashback;

  @NonNull
  public final TextView txtVwCorporateRupeesSymbol;

  @NonNull
  public final TextView txtVwRaltevoCashBalanceRupeesSymbol;

  @NonNull
  public final TextView txtVwRaltevoCreditBalanceAmount;

  @NonNull
  public final TextView txtVwRaltevoPayTitle;

  @NonNull
  public final TextView txtVwRaltevoRupeesSymbol;

  @NonNull
  public final TextView txtVwDhanyPayBalanceAmount;

  @NonNull
  public final TextView txtVwNetPayableAmt;

  @NonNull
  public final TextView txtVwNetPaybleTitle;

  @NonNull
  public final TextView txtVwPayNow;

  @NonNull
  public final TextView txtVwTitle;

  @NonNull
  public final TextView txtVwTransactionAmount;

  @NonNull
  public final TextView txtVwTransactionAmtTitle;

  @NonNull
  public final View vwCreditLimit;

  /**
   * The parameters follow the field order, and the subclass passes its mapped views in exactly
   * this order. Moving or adding a parameter means changing both constructors at the same time, or
   * a view ends up in the wrong field and causes a ClassCastException or wrong behaviour. Each
   * field is final, so this is the only place it can be set.
   */
  public FragmentInsufficientAmountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View VwLineSeperator, View VwWalletLineSeperator,
      AppCompatCheckBox chkBxCreditLine, ConstraintLayout clChildGeneralWallet,
      ConstraintLayout clCorporatePayBalance, ConstraintLayout clCorporateWalletRadio,
      ConstraintLayout clGeneralWalletRadio, ConstraintLayout clParentCorporateWallet,
      ConstraintLayout clParentGeneralWallet, ConstraintLayout cntRaltevoCredit,
      ConstraintLayout cntRaltevoPay, ConstraintLayout cntLytParent, ConstraintLayout cntLytPayNow,
      ConstraintLayout cntNetPaybleAmt, ConstraintLayout cntTransaction, Group groupCreditLine,
      ImageView ivCancel, AppCompatImageView ivCorporateWallet, AppCompatImageView ivGeneralWallet,
      AppCompatTextView tvCorporateBalance, AppCompatTextView tvCorporateWallet,
      AppCompatTextView tvGeneralWallet, AppCompatTextView tvInsufficientCorporateMsg,
      TextView txtCorporatePayBalanceAmount, TextView txtVwCashRupeeSymbol, TextView txtVwCashback,
      TextView txtVwCorporateRupeesSymbol, TextView txtVwRaltevoCashBalanceRupeesSymbol,
      TextView txtVwRaltevoCreditBalanceAmount, TextView txtVwRaltevoPayTitle,
      TextView txtVwRaltevoRupeesSymbol, TextView txtVwDhanyPayBalanceAmount,
      TextView txtVwNetPayableAmt, TextView txtVwNetPaybleTitle, TextView txtVwPayNow,
      TextView txtVwTitle, TextView txtVwTransactionAmount, TextView txtVwTransactionAmtTitle,
      View vwCreditLimit) {
    // Java requires the superclass constructor to run first. _localFieldCount tells
    // ViewDataBinding how many observable objects to track, and the subclass passes 0 for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.VwLineSeperator = VwLineSeperator;
    this.VwWalletLineSeperator = VwWalletLineSeperator;
    this.chkBxCreditLine = chkBxCreditLine;
    this.clChildGeneralWallet = clChildGeneralWallet;
    this.clCorporatePayBalance = clCorporatePayBalance;
    this.clCorporateWalletRadio = clCorporateWalletRadio;
    this.clGeneralWalletRadio = clGeneralWalletRadio;
    this.clParentCorporateWallet = clParentCorporateWallet;
    this.clParentGeneralWallet = clParentGeneralWallet;
    this.cntRaltevoCredit = cntRaltevoCredit;
    this.cntRaltevoPay = cntRaltevoPay;
    this.cntLytParent = cntLytParent;
    this.cntLytPayNow = cntLytPayNow;
    this.cntNetPaybleAmt = cntNetPaybleAmt;
    this.cntTransaction = cntTransaction;
    this.groupCreditLine = groupCreditLine;
    this.ivCancel = ivCancel;
    this.ivCorporateWallet = ivCorporateWallet;
    this.ivGeneralWallet = ivGeneralWallet;
    this.tvCorporateBalance = tvCorporateBalance;
    this.tvCorporateWallet = tvCorporateWallet;
    this.tvGeneralWallet = tvGeneralWallet;
    this.tvInsufficientCorporateMsg = tvInsufficientCorporateMsg;
    this.txtCorporatePayBalanceAmount = txtCorporatePayBalanceAmount;
    this.txtVwCashRupeeSymbol = txtVwCashRupeeSymbol;
    this.txtVwCashback = txtVwCashback;
    this.txtVwCorporateRupeesSymbol = txtVwCorporateRupeesSymbol;
    this.txtVwRaltevoCashBalanceRupeesSymbol = txtVwRaltevoCashBalanceRupeesSymbol;
    this.txtVwRaltevoCreditBalanceAmount = txtVwRaltevoCreditBalanceAmount;
    this.txtVwRaltevoPayTitle = txtVwRaltevoPayTitle;
    this.txtVwRaltevoRupeesSymbol = txtVwRaltevoRupeesSymbol;
    this.txtVwDhanyPayBalanceAmount = txtVwDhanyPayBalanceAmount;
    this.txtVwNetPayableAmt = txtVwNetPayableAmt;
    this.txtVwNetPaybleTitle = txtVwNetPaybleTitle;
    this.txtVwPayNow = txtVwPayNow;
    this.txtVwTitle = txtVwTitle;
    this.txtVwTransactionAmount = txtVwTransactionAmount;
    this.txtVwTransactionAmtTitle = txtVwTransactionAmtTitle;
    this.vwCreditLimit = vwCreditLimit;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. The root is used to create layout
   * parameters for the inflated view. When attachToRoot is true, the new view is also added to
   * that root as a child.
   */
  @NonNull
  public static FragmentInsufficientAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent. LayoutInflater then has no parent to read the layout_ attributes of
   * the layout's root element, so they are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentInsufficientAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching, so this matches the one-argument overload except
   * that the caller picks the component. The component is typed as Object here and is handed
   * straight through to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentInsufficientAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInsufficientAmountBinding>inflateInternal(inflater, R.layout.fragment_insufficient_amount, null, false, component);
  }

  /**
   * Every inflate overload ends here or in the overload above. inflateInternal inflates
   * R.layout.fragment_insufficient_amount and returns the binding that the data binding mapper
   * creates for that layout.
   */
  @Deprecated
  @NonNull
  public static FragmentInsufficientAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInsufficientAmountBinding>inflateInternal(inflater, R.layout.fragment_insufficient_amount, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_insufficient_amount, because the
   * lookup below is keyed by that layout id.
   */
  public static FragmentInsufficientAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInsufficientAmountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns a ViewDataBinding for the given layout id, so the result is cast
    // to this type.
    return (FragmentInsufficientAmountBinding)bind(component, view, R.layout.fragment_insufficient_amount);
  }
}
