/*
 * Declares the abstract binding for item_raltevo_dost_earning_history. The constructor stores the
 * layout's three Guidelines and four TextViews as final fields. A ReferralHistoryViewHolder is the
 * bindable variable, and its setter is left to a subclass. The static bind and inflate overloads
 * all reach ViewDataBinding.bind or inflateInternal with this layout id, add DataBindingUtil's
 * default component when none is given, and cast the result back to this type.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.referral.view.adapter.ReferralHistoryViewHolder;
import com.zaldaVia.mobile.R;

/**
 * Base binding for the item_raltevo_dost_earning_history layout. It holds that layout's id'd views
 * and the bound ReferralHistoryViewHolder; the subclass decides what is written into the views.
 */
public abstract class ItemRaltevoDostEarningHistoryBinding extends ViewDataBinding {
  /**
   * The Guidelines serve only as layout anchors: ItemRaltevoDostEarningHistoryBindingImpl never
   * writes to them, while the four TextViews receive the date, earning, mobile number and product.
   */
  @NonNull
  public final Guideline dateGuideline;

  @NonNull
  public final TextView earningsDate;

  @NonNull
  public final TextView earningsEarning;

  @NonNull
  public final TextView earningsMobileNumber;

  @NonNull
  public final TextView earningsProduct;

  @NonNull
  public final Guideline mobileGuideline;

  @NonNull
  public final Guideline productGuideline;

  @Bindable
  protected ReferralHistoryViewHolder mViewModel;

  /**
   * Views must arrive in this parameter order. ItemRaltevoDostEarningHistoryBindingImpl takes them
   * from its binding array at indexes 5, 1, 4, 2, 3, 6 and 7, which means date guideline, date,
   * earning, mobile number, product, mobile guideline and product guideline.
   */
  public ItemRaltevoDostEarningHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline dateGuideline, TextView earningsDate, TextView earningsEarning,
      TextView earningsMobileNumber, TextView earningsProduct, Guideline mobileGuideline,
      Guideline productGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateGuideline = dateGuideline;
    this.earningsDate = earningsDate;
    this.earningsEarning = earningsEarning;
    this.earningsMobileNumber = earningsMobileNumber;
    this.earningsProduct = earningsProduct;
    this.mobileGuideline = mobileGuideline;
    this.productGuideline = productGuideline;
  }

  public abstract void setViewModel(@Nullable ReferralHistoryViewHolder viewModel);

  @Nullable
  public ReferralHistoryViewHolder getViewModel() {
    return mViewModel;
  }

  /**
   * Binds a view already inflated from item_raltevo_dost_earning_history, using the default binding
   * component.
   */
  public static ItemRaltevoDostEarningHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRaltevoDostEarningHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // That layout id decides which binding is built for the cast, so the view must come from
    // item_raltevo_dost_earning_history.
    return (ItemRaltevoDostEarningHistoryBinding)bind(component, view, R.layout.item_raltevo_dost_earning_history);
  }

  @NonNull
  public static ItemRaltevoDostEarningHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRaltevoDostEarningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so the default component is added in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRaltevoDostEarningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRaltevoDostEarningHistoryBinding)inflateInternal(inflater, R.layout.item_raltevo_dost_earning_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRaltevoDostEarningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must attach it.
    return (ItemRaltevoDostEarningHistoryBinding)inflateInternal(inflater, R.layout.item_raltevo_dost_earning_history, null, false, component);
  }
}
