/*
 * Gives typed access to the views of the fragment_upi_send_money layout and to the four data
 * objects that the layout's binding expressions read. A caller obtains an instance through one of
 * the static inflate or bind methods, each of which funnels into the ViewDataBinding helpers with
 * this layout's resource id. The data objects are then supplied through the abstract setters and
 * read back through the getters, which share the protected fields with the concrete subclass. View
 * references are fixed once the constructor assigns them.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel;
import com.zaldaVia.features.transfermoney.model.UpiData;
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse;
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel;
import com.zaldaVia.mobile.R;

/**
 * Abstract because the setters for the bindable variables carry no body here, so only a concrete
 * subclass that implements them can be instantiated, which inflate and bind return.
 */
public abstract class FragmentUpiSendMoneyBinding extends ViewDataBinding {
  @NonNull
  public final EditText addMessageEditText;

  @NonNull
  public final AppCompatEditText amountEditText;

  @NonNull
  public final ConstraintLayout balanceView;

  @NonNull
  public final ConstraintLayout clWalletBalance;

  /**
   * A binding for an included layout rather than a plain view, so its own child views are reached
   * through this field, for example commonHeader followed by a child field.
   */
  @NonNull
  public final CommonHeaderBinding commonHeader;

  @NonNull
  public final ConstraintLayout constProgress;

  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final TextView creditCardLimit;

  @NonNull
  public final AppCompatImageView creditInfo;

  @NonNull
  public final ConstraintLayout dofCardLimit;

  @NonNull
  public final View dotLine;

  @NonNull
  public final ImageView ivCreditCheckBox;

  @NonNull
  public final ConstraintLayout layoutPayee;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final ShapeableImageView payeeImage;

  @NonNull
  public final TextView payeeName;

  @NonNull
  public final TextView payeeNameHolder;

  @NonNull
  public final TextView payeeVpa;

  /**
   * Like commonHeader, this is a nested binding for an included layout, not a single view.
   */
  @NonNull
  public final PoweredByUpiLayoutBinding powerBy;

  @NonNull
  public final LottieAnimationView progressLottie;

  @NonNull
  public final AppCompatTextView sendMoney;

  @NonNull
  public final TextView sendViaText;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final TextView tvCreditLimitAmount;

  @NonNull
  public final AppCompatTextView tvLoadAmountMessage;

  @NonNull
  public final AppCompatTextView tvProgressTitle;

  @NonNull
  public final TextView walletBalance;

  @NonNull
  public final TextView walletBalanceText;

  /**
   * Nested binding for an included layout; its children are accessed through this object rather
   * than by looking up ids in the root.
   */
  @NonNull
  public final ItemWalletDofBinding walletDof;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final ConstraintLayout walletView;

  /**
   * Protected so the subclass's setUpiData can assign it; it stays null until that setter is
   * called.
   */
  @Bindable
  protected UpiData mUpiData;

  @Bindable
  protected ValidateVpaResponse mValidateVpa;

  @Bindable
  protected SendMoneyUpiViewModel mViewModel;

  @Bindable
  protected WalletDOFViewModel mWalletViewModel;

  /**
   * Receives every view already resolved from the inflated hierarchy, so none of the final fields
   * are looked up again after construction.
   */
  public FragmentUpiSendMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addMessageEditText, AppCompatEditText amountEditText, ConstraintLayout balanceView,
      ConstraintLayout clWalletBalance, CommonHeaderBinding commonHeader,
      ConstraintLayout constProgress, ConstraintLayout constraintParent, TextView creditCardLimit,
      AppCompatImageView creditInfo, ConstraintLayout dofCardLimit, View dotLine,
      ImageView ivCreditCheckBox, ConstraintLayout layoutPayee, ConstraintLayout main,
      ScrollView nestedScrollView, ShapeableImageView payeeImage, TextView payeeName,
      TextView payeeNameHolder, TextView payeeVpa, PoweredByUpiLayoutBinding powerBy,
      LottieAnimationView progressLottie, AppCompatTextView sendMoney, TextView sendViaText,
      AppCompatTextView tvBalance, TextView tvCreditLimitAmount,
      AppCompatTextView tvLoadAmountMessage, AppCompatTextView tvProgressTitle,
      TextView walletBalance, TextView walletBalanceText, ItemWalletDofBinding walletDof,
      ImageView walletIcon, ConstraintLayout walletView) {
    // The base class keeps the root view and the count of observable local fields; this must run
    // before the view fields are assigned, as Java requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.addMessageEditText = addMessageEditText;
    this.amountEditText = amountEditText;
    this.balanceView = balanceView;
    this.clWalletBalance = clWalletBalance;
    this.commonHeader = commonHeader;
    this.constProgress = constProgress;
    this.constraintParent = constraintParent;
    this.creditCardLimit = creditCardLimit;
    this.creditInfo = creditInfo;
    this.dofCardLimit = dofCardLimit;
    this.dotLine = dotLine;
    this.ivCreditCheckBox = ivCreditCheckBox;
    this.layoutPayee = layoutPayee;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.payeeImage = payeeImage;
    this.payeeName = payeeName;
    this.payeeNameHolder = payeeNameHolder;
    this.payeeVpa = payeeVpa;
    this.powerBy = powerBy;
    this.progressLottie = progressLottie;
    this.sendMoney = sendMoney;
    this.sendViaText = sendViaText;
    this.tvBalance = tvBalance;
    this.tvCreditLimitAmount = tvCreditLimitAmount;
    this.tvLoadAmountMessage = tvLoadAmountMessage;
    this.tvProgressTitle = tvProgressTitle;
    this.walletBalance = walletBalance;
    this.walletBalanceText = walletBalanceText;
    this.walletDof = walletDof;
    this.walletIcon = walletIcon;
    this.walletView = walletView;
  }

  /**
   * Only declared here; the concrete subclass decides how the new value is stored and when the
   * layout's expressions are re-evaluated.
   */
  public abstract void setUpiData(@Nullable UpiData upiData);

  /**
   * Reads the field directly, so it returns null until a value has been set, and also after null
   * is passed to setUpiData.
   */
  @Nullable
  public UpiData getUpiData() {
    return mUpiData;
  }

  public abstract void setValidateVpa(@Nullable ValidateVpaResponse validateVpa);

  @Nullable
  public ValidateVpaResponse getValidateVpa() {
    return mValidateVpa;
  }

  public abstract void setViewModel(@Nullable SendMoneyUpiViewModel viewModel);

  @Nullable
  public SendMoneyUpiViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setWalletViewModel(@Nullable WalletDOFViewModel walletViewModel);

  @Nullable
  public WalletDOFViewModel getWalletViewModel() {
    return mWalletViewModel;
  }

  /**
   * Uses the default binding component, so the only difference from the four-argument overload is
   * that no component is passed explicitly.
   */
  @NonNull
  public static FragmentUpiSendMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpiSendMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUpiSendMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overload that the three-argument inflate delegates to; the layout id is fixed here, so
   * callers cannot inflate a different layout into this type.
   */
  @NonNull
  @Deprecated
  public static FragmentUpiSendMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpiSendMoneyBinding>inflateInternal(inflater, R.layout.fragment_upi_send_money, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUpiSendMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the layout params of the root view are not resolved
    // against any container.
    return ViewDataBinding.<FragmentUpiSendMoneyBinding>inflateInternal(inflater, R.layout.fragment_upi_send_money, null, false, component);
  }

  @Deprecated
  public static FragmentUpiSendMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, so the cast narrows
    // it to this type; it relies on the view having come from fragment_upi_send_money.
    return (FragmentUpiSendMoneyBinding)bind(component, view, R.layout.fragment_upi_send_money);
  }
}
