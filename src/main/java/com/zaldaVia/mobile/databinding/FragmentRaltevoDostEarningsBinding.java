/*
 * Creation goes through the static bind and inflate methods. The short forms supply
 * DataBindingUtil's default component, and the component forms pass the fixed layout id to
 * ViewDataBinding, which returns the concrete subclass. The fifteen view fields are set once in
 * the constructor. The two bound values sit in protected fields that the getters read back. Both
 * setters are abstract, so the subclass decides how a new value reaches the views and whether it
 * schedules a rebind.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zaldaVia.features.referral.data.network.response.RegisteredUsersResponse;
import com.zaldaVia.features.referral.viewmodel.ReferralHistoryViewModel;
import com.zaldaVia.mobile.R;

/**
 * Typed view access for fragment_raltevo_dost_earnings, plus two layout variables: the referral
 * response and the view model.
 */
public abstract class FragmentRaltevoDostEarningsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Guideline dateGuideline;

  @NonNull
  public final RecyclerView earningHistoryRecyclerView;

  @NonNull
  public final TextView earningsCreditDescription;

  @NonNull
  public final TextView earningsDateLabel;

  @NonNull
  public final TextView earningsEarningLabel;

  @NonNull
  public final TextView earningsMobileNumberLabel;

  @NonNull
  public final TextView earningsProductLabel;

  @NonNull
  public final ConstraintLayout historyTableHeader;

  @NonNull
  public final ImageView imageviewBack;

  @NonNull
  public final Guideline mobileGuideline;

  @NonNull
  public final Guideline productGuideline;

  @NonNull
  public final NestedScrollView scrollVw;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalEarningAmount;

  /**
   * Holds the last value given to setReferralResponse; it may be null, and getReferralResponse
   * returns it unchanged.
   */
  @Bindable
  protected RegisteredUsersResponse mReferralResponse;

  /**
   * Holds the last value given to setViewModel; it is null until a model is set.
   */
  @Bindable
  protected ReferralHistoryViewModel mViewModel;

  /**
   * Several parameters share a type (seven are TextView), so the argument order in the subclass
   * call must match this list; a swap would still compile and would put the wrong view in a field.
   */
  public FragmentRaltevoDostEarningsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, Guideline dateGuideline,
      RecyclerView earningHistoryRecyclerView, TextView earningsCreditDescription,
      TextView earningsDateLabel, TextView earningsEarningLabel, TextView earningsMobileNumberLabel,
      TextView earningsProductLabel, ConstraintLayout historyTableHeader, ImageView imageviewBack,
      Guideline mobileGuideline, Guideline productGuideline, NestedScrollView scrollVw,
      TextView title, TextView totalEarningAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dateGuideline = dateGuideline;
    this.earningHistoryRecyclerView = earningHistoryRecyclerView;
    this.earningsCreditDescription = earningsCreditDescription;
    this.earningsDateLabel = earningsDateLabel;
    this.earningsEarningLabel = earningsEarningLabel;
    this.earningsMobileNumberLabel = earningsMobileNumberLabel;
    this.earningsProductLabel = earningsProductLabel;
    this.historyTableHeader = historyTableHeader;
    this.imageviewBack = imageviewBack;
    this.mobileGuideline = mobileGuideline;
    this.productGuideline = productGuideline;
    this.scrollVw = scrollVw;
    this.title = title;
    this.totalEarningAmount = totalEarningAmount;
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static FragmentRaltevoDostEarningsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRaltevoDostEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking form with the default component; root and attachToRoot keep
    // their usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRaltevoDostEarningsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_raltevo_dost_earnings. The layout id passed on decides which
    // binding class is built for it.
    return (FragmentRaltevoDostEarningsBinding) bind(component, view, R.layout.fragment_raltevo_dost_earnings);
  }

  @Deprecated
  @NonNull
  public static FragmentRaltevoDostEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is attached to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<FragmentRaltevoDostEarningsBinding>inflateInternal(inflater, R.layout.fragment_raltevo_dost_earnings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRaltevoDostEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRaltevoDostEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned tree is detached.
    return ViewDataBinding.<FragmentRaltevoDostEarningsBinding>inflateInternal(inflater, R.layout.fragment_raltevo_dost_earnings, null, false, component);
  }

  /**
   * A null response is allowed; the subclass stores it in mReferralResponse.
   */
  public abstract void setReferralResponse(@Nullable RegisteredUsersResponse referralResponse);

  @Nullable
  public RegisteredUsersResponse getReferralResponse() {
    return mReferralResponse;
  }

  /**
   * A null model is allowed; the subclass stores it in mViewModel.
   */
  public abstract void setViewModel(@Nullable ReferralHistoryViewModel viewModel);

  @Nullable
  public ReferralHistoryViewModel getViewModel() {
    return mViewModel;
  }
}
