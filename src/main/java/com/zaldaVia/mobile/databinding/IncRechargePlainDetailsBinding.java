/*
 * Gives typed access to the fourteen views of the inc_recharge_plain_details layout. These are the
 * root and two nested ConstraintLayouts, a recharge button, and text views for operator, state,
 * balance, description, plan, talktime, validity and change plan. Inflate overloads without a
 * component take DataBindingUtil.getDefaultComponent() and forward to the overload that calls
 * ViewDataBinding.inflateInternal with R.layout.inc_recharge_plain_details. The bind pair goes
 * through ViewDataBinding.bind the same way. The returned binding is the concrete one built for
 * this layout, so every field is set before the caller sees it.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class IncRechargePlainDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRechargeNow;

  @NonNull
  public final ConstraintLayout constRechargePlainDetails;

  @NonNull
  public final ConstraintLayout constraint1;

  @NonNull
  public final ConstraintLayout operatorConstraint;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvChangePlan;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvOperator;

  @NonNull
  public final AppCompatTextView tvRechargePlan;

  @NonNull
  public final AppCompatTextView tvState;

  @NonNull
  public final AppCompatTextView tvTalktime;

  @NonNull
  public final AppCompatTextView tvTalktimeValue;

  @NonNull
  public final AppCompatTextView tvValidity;

  @NonNull
  public final AppCompatTextView tvValidityValue;

  /**
   * Takes the views in a fixed order and keeps them. Ten parameters are AppCompatTextView, so
   * swapping two still compiles but points a field at the wrong view; any caller must keep this
   * order.
   */
  public IncRechargePlainDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnRechargeNow,
      ConstraintLayout constRechargePlainDetails, ConstraintLayout constraint1,
      ConstraintLayout operatorConstraint, AppCompatTextView tvBalance,
      AppCompatTextView tvChangePlan, AppCompatTextView tvDescription, AppCompatTextView tvOperator,
      AppCompatTextView tvRechargePlan, AppCompatTextView tvState, AppCompatTextView tvTalktime,
      AppCompatTextView tvTalktimeValue, AppCompatTextView tvValidity,
      AppCompatTextView tvValidityValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRechargeNow = btnRechargeNow;
    this.constRechargePlainDetails = constRechargePlainDetails;
    this.constraint1 = constraint1;
    this.operatorConstraint = operatorConstraint;
    this.tvBalance = tvBalance;
    this.tvChangePlan = tvChangePlan;
    this.tvDescription = tvDescription;
    this.tvOperator = tvOperator;
    this.tvRechargePlan = tvRechargePlan;
    this.tvState = tvState;
    this.tvTalktime = tvTalktime;
    this.tvTalktimeValue = tvTalktimeValue;
    this.tvValidity = tvValidity;
    this.tvValidityValue = tvValidityValue;
  }

  @NonNull
  public static IncRechargePlainDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncRechargePlainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the layout params are built from root but the
    // view is not added, leaving that step to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncRechargePlainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncRechargePlainDetailsBinding>inflateInternal(inflater, R.layout.inc_recharge_plain_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncRechargePlainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncRechargePlainDetailsBinding>inflateInternal(inflater, R.layout.inc_recharge_plain_details, null, false, component);
  }

  /**
   * Uses the default component. The view passed must be the root of an inc_recharge_plain_details
   * layout, or the cast in the two-argument bind fails.
   */
  public static IncRechargePlainDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncRechargePlainDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncRechargePlainDetailsBinding)bind(component, view, R.layout.inc_recharge_plain_details);
  }
}
