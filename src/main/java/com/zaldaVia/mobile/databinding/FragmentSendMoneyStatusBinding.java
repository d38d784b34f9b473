/*
 * Holds typed references to the views of the send-money status layout. It takes them in one long
 * constructor and exposes them as final public fields. It declares no bindable variable, so its
 * members are view references, one included binding (powerBy) and the inflate and bind factories
 * for fragment_send_money_status. Every inflate overload ends in inflateInternal with that layout
 * id; the short forms only add the default data-binding component, and bind wraps a view tree that
 * is already inflated.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldaVia.mobile.R;

public abstract class FragmentSendMoneyStatusBinding extends ViewDataBinding {

  /**
   * Each field is set once by the constructor and is final, so a reference always points to the
   * view that was there when the binding was built.
   */
  @NonNull
  public final AppCompatTextView cardLimitUsed;

  @NonNull
  public final ConstraintLayout constProgress;

  @NonNull
  public final ConstraintLayout constraintAddmoney;

  @NonNull
  public final ConstraintLayout constraintChild;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final ConstraintLayout constraintTotalBalance;

  @NonNull
  public final ConstraintLayout constraintTransactionId;

  @NonNull
  public final ConstraintLayout constraintUtrDot;

  @NonNull
  public final ConstraintLayout constraintUtrNumber;

  @NonNull
  public final AppCompatImageView icShare;

  /**
   * Typed as a plain ImageView, unlike the AppCompatImageView fields, so the argument passed in
   * only has to be an ImageView.
   */
  @NonNull
  public final ImageView imgSuccessAndFailed;

  @NonNull
  public final AppCompatImageView ivCopyTransactionId;

  @NonNull
  public final AppCompatImageView ivCopyUTRNumber;

  @NonNull
  public final ConstraintLayout llShare;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout payUsing;

  @NonNull
  public final TextView pendingTxt;

  /**
   * A binding of an included layout rather than a view; the views of that layout are reached
   * through it.
   */
  @NonNull
  public final PoweredByUpiBottomLayoutBinding powerBy;

  /**
   * Typed as LottieAnimationView, so its animation controls can be used without a cast.
   */
  @NonNull
  public final LottieAnimationView progressLottie;

  @NonNull
  public final ConstraintLayout screenshotLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCardLimitUsed;

  @NonNull
  public final TextView tvDateOfTransaction;

  @NonNull
  public final TextView tvDateOfTransactionText;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvProgressTitle;

  @NonNull
  public final TextView tvSuccessAndFailedMsg;

  @NonNull
  public final AppCompatTextView tvTicketStatus;

  @NonNull
  public final AppCompatTextView tvTitlePayUsing;

  @NonNull
  public final TextView tvTotalBalance;

  @NonNull
  public final TextView tvTransactionNumber;

  @NonNull
  public final TextView tvTransactionNumberText;

  @NonNull
  public final TextView tvTransactionUTRNumber;

  @NonNull
  public final TextView tvTransactionUTRNumberText;

  @NonNull
  public final TextView tvUpiId;

  @NonNull
  public final TextView tvUpiIdTxt;

  @NonNull
  public final TextView tvUpiMsg;

  @NonNull
  public final AppCompatTextView tvWalletBalance;

  @NonNull
  public final TextView txtVwNeedHelp;

  /**
   * The only LinearLayoutCompat here; every other container field is a ConstraintLayout or the
   * NestedScrollView.
   */
  @NonNull
  public final LinearLayoutCompat upiView;

  @NonNull
  public final AppCompatTextView walletBalance;

  /**
   * Parameters follow case-insensitive alphabetical order of the field names, not layout order.
   * Twelve of them are ConstraintLayout and many are TextView or AppCompatTextView, so swapping
   * two arguments of the same type still compiles and binds the wrong view without any error.
   */
  public FragmentSendMoneyStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cardLimitUsed, ConstraintLayout constProgress,
      ConstraintLayout constraintAddmoney, ConstraintLayout constraintChild,
      ConstraintLayout constraintLayout, ConstraintLayout constraintParent,
      ConstraintLayout constraintTotalBalance, ConstraintLayout constraintTransactionId,
      ConstraintLayout constraintUtrDot, ConstraintLayout constraintUtrNumber,
      AppCompatImageView icShare, ImageView imgSuccessAndFailed,
      AppCompatImageView ivCopyTransactionId, AppCompatImageView ivCopyUTRNumber,
      ConstraintLayout llShare, NestedScrollView nestedScrollView, ConstraintLayout payUsing,
      TextView pendingTxt, PoweredByUpiBottomLayoutBinding powerBy, LottieAnimationView progressLottie,
      ConstraintLayout screenshotLayout, TextView tvAmount, AppCompatTextView tvCardLimitUsed,
      TextView tvDateOfTransaction, TextView tvDateOfTransactionText, AppCompatTextView tvDone,
      AppCompatTextView tvProgressTitle, TextView tvSuccessAndFailedMsg,
      AppCompatTextView tvTicketStatus, AppCompatTextView tvTitlePayUsing, TextView tvTotalBalance,
      TextView tvTransactionNumber, TextView tvTransactionNumberText,
      TextView tvTransactionUTRNumber, TextView tvTransactionUTRNumberText, TextView tvUpiId,
      TextView tvUpiIdTxt, TextView tvUpiMsg, AppCompatTextView tvWalletBalance, TextView txtVwNeedHelp,
      LinearLayoutCompat upiView, AppCompatTextView walletBalance) {
    // Passes the component, root and observed-field count to the base class before the 42 view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLimitUsed = cardLimitUsed;
    this.constProgress = constProgress;
    this.constraintAddmoney = constraintAddmoney;
    this.constraintChild = constraintChild;
    this.constraintLayout = constraintLayout;
    this.constraintParent = constraintParent;
    this.constraintTotalBalance = constraintTotalBalance;
    this.constraintTransactionId = constraintTransactionId;
    this.constraintUtrDot = constraintUtrDot;
    this.constraintUtrNumber = constraintUtrNumber;
    this.icShare = icShare;
    this.imgSuccessAndFailed = imgSuccessAndFailed;
    this.ivCopyTransactionId = ivCopyTransactionId;
    this.ivCopyUTRNumber = ivCopyUTRNumber;
    this.llShare = llShare;
    this.nestedScrollView = nestedScrollView;
    this.payUsing = payUsing;
    this.pendingTxt = pendingTxt;
    this.powerBy = powerBy;
    this.progressLottie = progressLottie;
    this.screenshotLayout = screenshotLayout;
    this.tvAmount = tvAmount;
    this.tvCardLimitUsed = tvCardLimitUsed;
    this.tvDateOfTransaction = tvDateOfTransaction;
    this.tvDateOfTransactionText = tvDateOfTransactionText;
    this.tvDone = tvDone;
    this.tvProgressTitle = tvProgressTitle;
    this.tvSuccessAndFailedMsg = tvSuccessAndFailedMsg;
    this.tvTicketStatus = tvTicketStatus;
    this.tvTitlePayUsing = tvTitlePayUsing;
    this.tvTotalBalance = tvTotalBalance;
    this.tvTransactionNumber = tvTransactionNumber;
    this.tvTransactionNumberText = tvTransactionNumberText;
    this.tvTransactionUTRNumber = tvTransactionUTRNumber;
    this.tvTransactionUTRNumberText = tvTransactionUTRNumberText;
    this.tvUpiId = tvUpiId;
    this.tvUpiIdTxt = tvUpiIdTxt;
    this.tvUpiMsg = tvUpiMsg;
    this.tvWalletBalance = tvWalletBalance;
    this.txtVwNeedHelp = txtVwNeedHelp;
    this.upiView = upiView;
    this.walletBalance = walletBalance;
  }

  @NonNull
  public static FragmentSendMoneyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSendMoneyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout_ attributes on the layout's root element get no parameters
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSendMoneyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every overload goes through ViewDataBinding.inflateInternal with this fixed layout id, so
    // each one yields the same layout; component may be null.
    return ViewDataBinding.<FragmentSendMoneyStatusBinding>inflateInternal(inflater, R.layout.fragment_send_money_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSendMoneyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentSendMoneyStatusBinding>inflateInternal(inflater, R.layout.fragment_send_money_status, null, false, component);
  }

  public static FragmentSendMoneyStatusBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating one; the view must be the root of a
    // fragment_send_money_status layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendMoneyStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, which is cast here to this
    // type.
    return (FragmentSendMoneyStatusBinding)bind(component, view, R.layout.fragment_send_money_status);
  }
}
