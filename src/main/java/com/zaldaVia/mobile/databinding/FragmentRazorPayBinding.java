/*
 * Gives typed access to twenty-five views of fragment_razor_pay: six ConstraintLayouts, a
 * NestedScrollView root, a LottieAnimationView, a WebView, three ImageViews and thirteen text
 * views. The layout binds no variables, so all content and visibility are set by callers through
 * these fields. The static inflate overloads create the layout through ViewDataBinding, and bind
 * wraps an existing tree. Overloads without a component argument forward to their siblings with
 * DataBindingUtil's default component.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldaVia.mobile.R;

public abstract class FragmentRazorPayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constProgress;

  /**
   * The XML ids of constraintAddmoney, constraintChild, constraintDateOfTransaction,
   * constraintParent and constraintTotalBalance use underscores, such as constraint_addmoney. Data
   * binding converts those ids to the camel-case field names.
   */
  @NonNull
  public final ConstraintLayout constraintAddmoney;

  @NonNull
  public final ConstraintLayout constraintChild;

  @NonNull
  public final ConstraintLayout constraintDateOfTransaction;

  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final ConstraintLayout constraintTotalBalance;

  @NonNull
  public final ImageView imgClose;

  /**
   * Its XML id is img_success_and_failed, so search the layout for that spelling.
   */
  @NonNull
  public final ImageView imgSuccessAndFailed;

  @NonNull
  public final ImageView line1;

  /**
   * The layout's root view; the subclass fills it from bindings[0], and getRoot() returns it.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Nothing in the binding starts or stops this animation, so callers control playback.
   */
  @NonNull
  public final LottieAnimationView progressLottie;

  @NonNull
  public final TextView tvAddMoneyRaltevoWalletMsg;

  @NonNull
  public final TextView tvAddMoneyRaltevoWalletRequestMsg;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDateOfTransaction;

  @NonNull
  public final TextView tvDateOfTransactionText;

  /**
   * Typed AppCompatTextView, so the subclass's cast fails if the layout declares a different view
   * class for this id or for tvProgressTitle.
   */
  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvProgressTitle;

  @NonNull
  public final TextView tvSuccessAndFailedMsg;

  @NonNull
  public final TextView tvTotalBalance;

  @NonNull
  public final TextView tvTransactionNumber;

  @NonNull
  public final TextView tvTransactionNumberText;

  @NonNull
  public final TextView tvUmranText;

  @NonNull
  public final TextView tvUmranTextNumber;

  /**
   * The binding does not configure this WebView; settings and page loading are left to callers.
   */
  @NonNull
  public final WebView webview;

  /**
   * Parameters are in alphabetical order of field name rather than layout order, and the subclass
   * passes each parameter the array slot of its view.
   */
  public FragmentRazorPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constProgress, ConstraintLayout constraintAddmoney,
      ConstraintLayout constraintChild, ConstraintLayout constraintDateOfTransaction,
      ConstraintLayout constraintParent, ConstraintLayout constraintTotalBalance,
      ImageView imgClose, ImageView imgSuccessAndFailed, ImageView line1,
      NestedScrollView nestedScrollView, LottieAnimationView progressLottie,
      TextView tvAddMoneyRaltevoWalletMsg, TextView tvAddMoneyRaltevoWalletRequestMsg,
      TextView tvAmount, TextView tvDateOfTransaction, TextView tvDateOfTransactionText,
      AppCompatTextView tvDone, AppCompatTextView tvProgressTitle, TextView tvSuccessAndFailedMsg,
      TextView tvTotalBalance, TextView tvTransactionNumber, TextView tvTransactionNumberText,
      TextView tvUmranText, TextView tvUmranTextNumber, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constProgress = constProgress;
    this.constraintAddmoney = constraintAddmoney;
    this.constraintChild = constraintChild;
    this.constraintDateOfTransaction = constraintDateOfTransaction;
    this.constraintParent = constraintParent;
    this.constraintTotalBalance = constraintTotalBalance;
    this.imgClose = imgClose;
    this.imgSuccessAndFailed = imgSuccessAndFailed;
    this.line1 = line1;
    this.nestedScrollView = nestedScrollView;
    this.progressLottie = progressLottie;
    this.tvAddMoneyRaltevoWalletMsg = tvAddMoneyRaltevoWalletMsg;
    this.tvAddMoneyRaltevoWalletRequestMsg = tvAddMoneyRaltevoWalletRequestMsg;
    this.tvAmount = tvAmount;
    this.tvDateOfTransaction = tvDateOfTransaction;
    this.tvDateOfTransactionText = tvDateOfTransactionText;
    this.tvDone = tvDone;
    this.tvProgressTitle = tvProgressTitle;
    this.tvSuccessAndFailedMsg = tvSuccessAndFailedMsg;
    this.tvTotalBalance = tvTotalBalance;
    this.tvTransactionNumber = tvTransactionNumber;
    this.tvTransactionNumberText = tvTransactionNumberText;
    this.tvUmranText = tvUmranText;
    this.tvUmranTextNumber = tvUmranTextNumber;
    this.webview = webview;
  }

  @NonNull
  public static FragmentRazorPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRazorPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root stays detached and its XML layout parameters are not
    // applied.
    return ViewDataBinding.<FragmentRazorPayBinding>inflateInternal(inflater, R.layout.fragment_razor_pay, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentRazorPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRazorPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passing the future container as root makes its layout parameters apply; attachToRoot true
    // also adds the view to it.
    return ViewDataBinding.<FragmentRazorPayBinding>inflateInternal(inflater, R.layout.fragment_razor_pay, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must be the root of a fragment_razor_pay tree to yield this binding type.
   */
  public static FragmentRazorPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRazorPayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentRazorPayBinding)bind(bindingComponent, view, R.layout.fragment_razor_pay);
  }
}
