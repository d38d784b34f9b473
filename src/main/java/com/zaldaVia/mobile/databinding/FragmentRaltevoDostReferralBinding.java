/*
 * Gives typed access to the nine identified views of the referral screen layout and keeps one
 * bound view model in a protected field that the getter returns. Instances come from the static
 * inflate and bind methods. The short overloads add DataBindingUtil's default component. The
 * deprecated component overloads pass the fixed layout id to ViewDataBinding, which creates the
 * matching subclass. The setter is abstract, so storing the model and any rebind are left to that
 * subclass.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zaldaVia.features.referral.viewmodel.ReferralViewModel;
import com.zaldaVia.mobile.R;

/**
 * Typed view access for fragment_raltevo_dost_referral, plus a single ReferralViewModel variable.
 */
public abstract class FragmentRaltevoDostReferralBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView checkDetails;

  @NonNull
  public final RecyclerView financialReferralRecyclerView;

  @NonNull
  public final ImageView imageviewBack;

  @NonNull
  public final TextView referAndEarnLabel;

  @NonNull
  public final NestedScrollView scrollVw;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalEarningAmount;

  @NonNull
  public final TextView totalEarningTitle;

  /**
   * The model last given to setViewModel; it is null until one is set.
   */
  @Bindable
  protected ReferralViewModel mViewModel;

  /**
   * The subclass must pass the views in this exact order; six of them are TextView, so a swapped
   * argument would still compile and would fill the wrong field.
   */
  public FragmentRaltevoDostReferralBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, TextView checkDetails,
      RecyclerView financialReferralRecyclerView, ImageView imageviewBack,
      TextView referAndEarnLabel, NestedScrollView scrollVw, TextView title,
      TextView totalEarningAmount, TextView totalEarningTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.checkDetails = checkDetails;
    this.financialReferralRecyclerView = financialReferralRecyclerView;
    this.imageviewBack = imageviewBack;
    this.referAndEarnLabel = referAndEarnLabel;
    this.scrollVw = scrollVw;
    this.title = title;
    this.totalEarningAmount = totalEarningAmount;
    this.totalEarningTitle = totalEarningTitle;
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static FragmentRaltevoDostReferralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRaltevoDostReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRaltevoDostReferralBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_raltevo_dost_referral. The layout id passed on decides which
    // binding class is built for it.
    return (FragmentRaltevoDostReferralBinding) bind(component, view, R.layout.fragment_raltevo_dost_referral);
  }

  @Deprecated
  @NonNull
  public static FragmentRaltevoDostReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is attached to root only when root is non-null and attachToRoot is true; otherwise
    // it is returned detached.
    return ViewDataBinding.<FragmentRaltevoDostReferralBinding>inflateInternal(inflater, R.layout.fragment_raltevo_dost_referral, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRaltevoDostReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRaltevoDostReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and gets no parent layout params.
    return ViewDataBinding.<FragmentRaltevoDostReferralBinding>inflateInternal(inflater, R.layout.fragment_raltevo_dost_referral, null, false, component);
  }

  /**
   * A null model is allowed; the subclass keeps it in mViewModel.
   */
  public abstract void setViewModel(@Nullable ReferralViewModel viewModel);

  /**
   * Returns the stored field unchanged, or null before any model is set.
   */
  @Nullable
  public ReferralViewModel getViewModel() {
    return mViewModel;
  }
}
