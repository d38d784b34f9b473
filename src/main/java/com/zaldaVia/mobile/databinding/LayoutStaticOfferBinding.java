/*
 * Gives typed access to the static offer layout's ImageView and MaterialCardView, and offers
 * static ways to inflate layout_static_offer or bind to a view already inflated from it. Each
 * inflate overload ends in ViewDataBinding.inflateInternal. Each bind overload ends in
 * ViewDataBinding.bind. Overloads without a component pass DataBindingUtil's default one.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zaldaVia.mobile.R;

public abstract class LayoutStaticOfferBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOffer;

  @NonNull
  public final MaterialCardView offerCard;

  /**
   * Both view fields are final and set only here, so they cannot be swapped after construction.
   */
  public LayoutStaticOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOffer, MaterialCardView offerCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOffer = ivOffer;
    this.offerCard = offerCard;
  }

  @NonNull
  public static LayoutStaticOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates detached with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutStaticOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStaticOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, LayoutInflater adds the view to root, so root must be non-null in
    // that case.
    return ViewDataBinding.<LayoutStaticOfferBinding>inflateInternal(inflater, R.layout.layout_static_offer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutStaticOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller owns placing the returned root view into a hierarchy.
    return ViewDataBinding.<LayoutStaticOfferBinding>inflateInternal(inflater, R.layout.layout_static_offer, null, false, component);
  }

  public static LayoutStaticOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStaticOfferBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_static_offer.
    return (LayoutStaticOfferBinding)bind(component, view, R.layout.layout_static_offer);
  }
}
