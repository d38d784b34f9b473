/*
 * Abstract data-binding class for the item_kyc_benefits layout, exposing its three views and a
 * bindable KYCBenefitsViewHolder. Every static inflate and bind factory routes to
 * ViewDataBinding.inflateInternal or bind with this layout id, and the framework returns the
 * concrete subclass. Overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.profile.viewmodel.itemviewholder.KYCBenefitsViewHolder;
import com.zaldaVia.mobile.R;

public abstract class ItemKycBenefitsBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout cntLytCashbackTransaction;

  @NonNull
  public final AppCompatImageView imgViewDot1;

  @NonNull
  public final TextView txtVwDocSubscription;

  @Bindable
  protected KYCBenefitsViewHolder mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the concrete class
   * passes 1, for the item LiveData.
   */
  public ItemKycBenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cntLytCashbackTransaction, AppCompatImageView imgViewDot1,
      TextView txtVwDocSubscription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cntLytCashbackTransaction = cntLytCashbackTransaction;
    this.imgViewDot1 = imgViewDot1;
    this.txtVwDocSubscription = txtVwDocSubscription;
  }

  /**
   * The concrete class stores the holder, marks it dirty and requests a rebind; views change only
   * when the bindings execute.
   */
  public abstract void setViewModel(@Nullable KYCBenefitsViewHolder viewModel);

  @Nullable
  public KYCBenefitsViewHolder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemKycBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemKycBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root, and the layout id picks which
    // concrete binding is built.
    return ViewDataBinding.<ItemKycBenefitsBinding>inflateInternal(inflater, R.layout.item_kyc_benefits, root, attachToRoot, component);
  }

  @NonNull
  public static ItemKycBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemKycBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so parent layout params are not applied and the
    // caller must add the root itself.
    return ViewDataBinding.<ItemKycBenefitsBinding>inflateInternal(inflater, R.layout.item_kyc_benefits, null, false, component);
  }

  public static ItemKycBenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKycBenefitsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_kyc_benefits.
    return (ItemKycBenefitsBinding)bind(component, view, R.layout.item_kyc_benefits);
  }
}
