/*
 * Exposes typed fields for the seven views of the inc_recharge_number_details layout: a CardView
 * root, a logo image, a nested ConstraintLayout, and text views for contact name, mobile number,
 * recharge type and an edit action. The inflate overloads that omit a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overload that calls
 * ViewDataBinding.inflateInternal with R.layout.inc_recharge_number_details. The bind pair follows
 * the same two-step path through ViewDataBinding.bind. Callers get back the concrete binding for
 * the layout, whose constructor has already assigned every field.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class IncRechargeNumberDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSelectedUser;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final CardView providerCardView;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final TextView tvRechargeType;

  /**
   * Assigns each view in parameter order, so callers must keep this order: the four TextView
   * parameters share a type, and swapping two of them still compiles but points fields at the
   * wrong views.
   */
  public IncRechargeNumberDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clSelectedUser, ImageView imgLogo,
      CardView providerCardView, TextView tvContactName, TextView tvEdit, TextView tvMobileNumber,
      TextView tvRechargeType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSelectedUser = clSelectedUser;
    this.imgLogo = imgLogo;
    this.providerCardView = providerCardView;
    this.tvContactName = tvContactName;
    this.tvEdit = tvEdit;
    this.tvMobileNumber = tvMobileNumber;
    this.tvRechargeType = tvRechargeType;
  }

  @NonNull
  public static IncRechargeNumberDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncRechargeNumberDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncRechargeNumberDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncRechargeNumberDetailsBinding>inflateInternal(inflater, R.layout.inc_recharge_number_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncRechargeNumberDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the layout_ attributes on the root CardView
    // are not resolved until the caller adds it to a parent.
    return ViewDataBinding.<IncRechargeNumberDetailsBinding>inflateInternal(inflater, R.layout.inc_recharge_number_details, null, false, component);
  }

  public static IncRechargeNumberDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncRechargeNumberDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of an inc_recharge_number_details layout.
    return (IncRechargeNumberDetailsBinding)bind(component, view, R.layout.inc_recharge_number_details);
  }
}
