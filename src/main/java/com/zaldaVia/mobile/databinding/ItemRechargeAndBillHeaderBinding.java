package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zaldaVia.mobile.R;

public abstract class ItemRechargeAndBillHeaderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final ConstraintLayout clCardView;


  protected ItemRechargeAndBillHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView2,
      ConstraintLayout clCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView2 = cardView2;
    this.clCardView = clCardView;
  }

  @NonNull
  public static ItemRechargeAndBillHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_recharge_and_bill_header, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemRechargeAndBillHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRechargeAndBillHeaderBinding>inflateInternal(inflater, R.layout.item_recharge_and_bill_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRechargeAndBillHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_recharge_and_bill_header, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemRechargeAndBillHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRechargeAndBillHeaderBinding>inflateInternal(inflater, R.layout.item_recharge_and_bill_header, null, false, component);
  }

  public static ItemRechargeAndBillHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemRechargeAndBillHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRechargeAndBillHeaderBinding)bind(component, view, R.layout.item_recharge_and_bill_header);
  }
}
