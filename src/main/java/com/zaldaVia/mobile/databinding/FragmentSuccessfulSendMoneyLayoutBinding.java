/*
 * Gives typed access to the eight views of the fragment_successful_send_money_layout layout.
 * Callers either inflate a new tree or wrap an existing one through the static methods. The
 * overloads that take no component pass DataBindingUtil's default component on to the deprecated
 * overloads, which supply this layout's resource id to ViewDataBinding. The constructor only
 * stores the views a subclass has already mapped.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentSuccessfulSendMoneyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardSuccess;

  @NonNull
  public final ConstraintLayout clSuccessContainer;

  @NonNull
  public final ConstraintLayout clSuccessfulSendMoney;

  /**
   * Typed as a plain TextView, so any tap handling is attached through the general View API.
   */
  @NonNull
  public final TextView done;

  @NonNull
  public final TextView textviewAmountSent;

  @NonNull
  public final TextView textviewPaymentSent;

  @NonNull
  public final TextView textviewPaymentSentMessage;

  @NonNull
  public final TextView textviewSubmessage;

  /**
   * Argument order must match the subclass call exactly, because five parameters are TextViews and
   * two are ConstraintLayouts.
   */
  public FragmentSuccessfulSendMoneyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardSuccess, ConstraintLayout clSuccessContainer,
      ConstraintLayout clSuccessfulSendMoney, TextView done, TextView textviewAmountSent,
      TextView textviewPaymentSent, TextView textviewPaymentSentMessage,
      TextView textviewSubmessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSuccess = cardSuccess;
    this.clSuccessContainer = clSuccessContainer;
    this.clSuccessfulSendMoney = clSuccessfulSendMoney;
    this.done = done;
    this.textviewAmountSent = textviewAmountSent;
    this.textviewPaymentSent = textviewPaymentSent;
    this.textviewPaymentSentMessage = textviewPaymentSentMessage;
    this.textviewSubmessage = textviewSubmessage;
  }

  /**
   * Reuses a tree already inflated from this layout; no new views are created.
   */
  public static FragmentSuccessfulSendMoneyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the new tree joins root immediately; when false, root only shapes
   * its layout parameters.
   */
  @NonNull
  public static FragmentSuccessfulSendMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuccessfulSendMoneyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSuccessfulSendMoneyLayoutBinding)bind(component, view, R.layout.fragment_successful_send_money_layout);
  }

  @Deprecated
  @NonNull
  public static FragmentSuccessfulSendMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id fixes which layout is inflated, so the cast to this type holds.
    return (FragmentSuccessfulSendMoneyLayoutBinding)inflateInternal(inflater, R.layout.fragment_successful_send_money_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuccessfulSendMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSuccessfulSendMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned root
    // view.
    return (FragmentSuccessfulSendMoneyLayoutBinding)inflateInternal(inflater, R.layout.fragment_successful_send_money_layout, null, false, component);
  }
}
