/*
 * Declares the typed view handles and the view-model slot for the send/request money layout, plus
 * the static entry points that create them. The inflate overloads inflate the layout resource and
 * return its binding. The bind overloads attach a binding to a view that already holds that
 * layout. Both route through the default binding component unless one is passed in. A subclass
 * supplies setViewModel and receives every view reference through the constructor, which stores
 * them in final fields.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel;
import com.zaldaVia.mobile.R;

public abstract class FragmentSendRequestMoneyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clProcessing;

  @NonNull
  public final ConstraintLayout clRecentTransactions;

  @NonNull
  public final ConstraintLayout clRecentVpa;

  @NonNull
  public final ConstraintLayout cntLytParent;

  /**
   * Holds the binding object of an included layout rather than a plain view, so the header's own
   * views are reached through it.
   */
  @NonNull
  public final CommonHeaderBinding commonHeader;

  @NonNull
  public final AppCompatTextView continueButton;

  @NonNull
  public final AppCompatEditText etMobileNumber;

  @NonNull
  public final TextView invalidUpiIdTextView;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final LottieAnimationView progressLottie;

  @NonNull
  public final RecyclerView recentTransactionRecyclerView;

  @NonNull
  public final RecyclerView recentVpaRecyclerView;

  @NonNull
  public final AppCompatImageView scanUpi;

  @NonNull
  public final MaterialCardView sendMoneyCardView;

  @NonNull
  public final ConstraintLayout sendMoneyLayout;

  @NonNull
  public final AppCompatTextView tvProgressTitle;

  @NonNull
  public final AppCompatTextView tvRecentTransactions;

  @NonNull
  public final AppCompatTextView tvRecentVpa;

  /**
   * Also an included layout's binding; the wallet views inside it are reached through this object.
   */
  @NonNull
  public final ItemWalletDofBinding walletDof;

  /**
   * Changed only through the subclass's setViewModel. It stays null until then, and getViewModel
   * returns whatever was last set, including null.
   */
  @Bindable
  protected SendMoneyUpiViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed values the subclass tracks and goes straight to the
   * parent. Each view argument is kept as-is in the matching field, with no null check.
   */
  public FragmentSendRequestMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clProcessing, ConstraintLayout clRecentTransactions,
      ConstraintLayout clRecentVpa, ConstraintLayout cntLytParent, CommonHeaderBinding commonHeader,
      AppCompatTextView continueButton, AppCompatEditText etMobileNumber,
      TextView invalidUpiIdTextView, ScrollView nestedScrollView, LottieAnimationView progressLottie,
      RecyclerView recentTransactionRecyclerView, RecyclerView recentVpaRecyclerView,
      AppCompatImageView scanUpi, MaterialCardView sendMoneyCardView,
      ConstraintLayout sendMoneyLayout, AppCompatTextView tvProgressTitle,
      AppCompatTextView tvRecentTransactions, AppCompatTextView tvRecentVpa,
      ItemWalletDofBinding walletDof) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProcessing = clProcessing;
    this.clRecentTransactions = clRecentTransactions;
    this.clRecentVpa = clRecentVpa;
    this.cntLytParent = cntLytParent;
    this.commonHeader = commonHeader;
    this.continueButton = continueButton;
    this.etMobileNumber = etMobileNumber;
    this.invalidUpiIdTextView = invalidUpiIdTextView;
    this.nestedScrollView = nestedScrollView;
    this.progressLottie = progressLottie;
    this.recentTransactionRecyclerView = recentTransactionRecyclerView;
    this.recentVpaRecyclerView = recentVpaRecyclerView;
    this.scanUpi = scanUpi;
    this.sendMoneyCardView = sendMoneyCardView;
    this.sendMoneyLayout = sendMoneyLayout;
    this.tvProgressTitle = tvProgressTitle;
    this.tvRecentTransactions = tvRecentTransactions;
    this.tvRecentVpa = tvRecentVpa;
    this.walletDof = walletDof;
  }

  /**
   * The subclass stores the model, flags it dirty and schedules a rebind, so the bound button
   * state follows the new model.
   */
  public abstract void setViewModel(@Nullable SendMoneyUpiViewModel viewModel);

  @Nullable
  public SendMoneyUpiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSendRequestMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil. With attachToRoot true, the inflated
    // layout is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSendRequestMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout comes back detached and its root gets no parent
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSendRequestMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fragment_send_request_money resource and builds its binding with the given
    // component; the public overloads above pass the default one.
    return ViewDataBinding.<FragmentSendRequestMoneyBinding>inflateInternal(inflater, R.layout.fragment_send_request_money, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSendRequestMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSendRequestMoneyBinding>inflateInternal(inflater, R.layout.fragment_send_request_money, null, false, component);
  }

  public static FragmentSendRequestMoneyBinding bind(@NonNull View view) {
    // view must be the root of an already inflated fragment_send_request_money layout; the default
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendRequestMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent's lookup returns a general binding for this layout id, and the cast narrows it to
    // this type.
    return (FragmentSendRequestMoneyBinding)bind(component, view, R.layout.fragment_send_request_money);
  }
}
