/*
 * Holds direct references to the 17 id-bearing views of the fragment_kyc layout, including a
 * RecyclerView, a CardView and three ShimmerFrameLayout views. The inflate overloads create the
 * tree from that layout, and the bind overloads attach to an existing tree. Both paths end in
 * ViewDataBinding, which creates the concrete binding and passes the mapped views to the
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zaldaVia.mobile.R;

/**
 * Base class for the auto generated data bindings.
 */
public abstract class FragmentKycBinding extends ViewDataBinding {

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView cardVwUpgrade;

  @NonNull
  public final ConstraintLayout clShimmar;

  @NonNull
  public final TextView raltevoCashAmount;

  @NonNull
  public final TextView raltevoCashTitle;

  @NonNull
  public final TextView raltevoPayAmount;

  @NonNull
  public final TextView raltevoPayWalletTitle;

  @NonNull
  public final ImageView imgVwHeader;

  @NonNull
  public final RecyclerView kycBenefitsRecyclerView;

  /**
   * ShimmerFrameLayout draws a moving shimmer over its children while its animation is running.
   * Callers start and stop it through this field and the two that follow.
   */
  @NonNull
  public final ShimmerFrameLayout loading1;

  @NonNull
  public final ShimmerFrameLayout loading2;

  @NonNull
  public final ShimmerFrameLayout loading3;

  @NonNull
  public final ConstraintLayout pendingLoadLayout;

  @NonNull
  public final TextView pendingLoadTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topTransparentArea;

  /**
   * The parameters are in field order, and a subclass must pass its views in the same order. Each
   * field is final and is assigned only here, after the required superclass call.
   */
  public FragmentKycBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, CardView cardVwUpgrade, ConstraintLayout clShimmar, TextView raltevoCashAmount,
      TextView raltevoCashTitle, TextView raltevoPayAmount, TextView raltevoPayWalletTitle,
      ImageView imgVwHeader, RecyclerView kycBenefitsRecyclerView, ShimmerFrameLayout loading1,
      ShimmerFrameLayout loading2, ShimmerFrameLayout loading3, ConstraintLayout pendingLoadLayout,
      TextView pendingLoadTitle, ConstraintLayout rootLayout, TextView title,
      View topTransparentArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cardVwUpgrade = cardVwUpgrade;
    this.clShimmar = clShimmar;
    this.raltevoCashAmount = raltevoCashAmount;
    this.raltevoCashTitle = raltevoCashTitle;
    this.raltevoPayAmount = raltevoPayAmount;
    this.raltevoPayWalletTitle = raltevoPayWalletTitle;
    this.imgVwHeader = imgVwHeader;
    this.kycBenefitsRecyclerView = kycBenefitsRecyclerView;
    this.loading1 = loading1;
    this.loading2 = loading2;
    this.loading3 = loading3;
    this.pendingLoadLayout = pendingLoadLayout;
    this.pendingLoadTitle = pendingLoadTitle;
    this.rootLayout = rootLayout;
    this.title = title;
    this.topTransparentArea = topTransparentArea;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true, the inflated tree is added
   * to root as a child. Otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element are not
   * applied until the view is added to a parent.
   */
  @NonNull
  public static FragmentKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching, and inflates R.layout.fragment_kyc through
   * inflateInternal with the component the caller gives.
   */
  @Deprecated
  @NonNull
  public static FragmentKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKycBinding>inflateInternal(inflater, R.layout.fragment_kyc, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKycBinding>inflateInternal(inflater, R.layout.fragment_kyc, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_kyc, because the lookup is keyed by
   * that layout id. The result is cast to this type.
   */
  public static FragmentKycBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKycBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentKycBinding)bind(component, view, R.layout.fragment_kyc);
  }
}
