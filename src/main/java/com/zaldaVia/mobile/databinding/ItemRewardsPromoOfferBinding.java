/*
 * Typed references for the item_rewards_promo_offer layout: a placeholder view and a
 * MaterialCardView, plus the PromoViewHolder variable the layout binds against. The inflate
 * methods inflate R.layout.item_rewards_promo_offer through ViewDataBinding.inflateInternal,
 * either under a parent or detached, and bind wraps a view already inflated from it. setViewModel
 * is left abstract for the concrete subclass, which also chooses how many observables to track
 * through _localFieldCount.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zaldaVia.features.rewards.viewmodel.itemviewholder.PromoViewHolder;
import com.zaldaVia.mobile.R;

public abstract class ItemRewardsPromoOfferBinding extends ViewDataBinding {
  @NonNull
  public final View imageView4Loading;

  @NonNull
  public final MaterialCardView rewardsCard;

  /**
   * Holds the holder for getViewModel and the subclass's binding pass; the subclass's setViewModel
   * writes it.
   */
  @Bindable
  protected PromoViewHolder mViewModel;

  public ItemRewardsPromoOfferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View imageView4Loading, MaterialCardView rewardsCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView4Loading = imageView4Loading;
    this.rewardsCard = rewardsCard;
  }

  /**
   * The implementation is expected to store the holder and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable PromoViewHolder viewModel);

  @Nullable
  public PromoViewHolder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRewardsPromoOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the view is added to root; otherwise root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRewardsPromoOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRewardsPromoOfferBinding>inflateInternal(inflater, R.layout.item_rewards_promo_offer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRewardsPromoOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRewardsPromoOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, using the given component.
    return ViewDataBinding.<ItemRewardsPromoOfferBinding>inflateInternal(inflater, R.layout.item_rewards_promo_offer, null, false, component);
  }

  public static ItemRewardsPromoOfferBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_rewards_promo_offer, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRewardsPromoOfferBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to build for the view.
    return (ItemRewardsPromoOfferBinding)bind(component, view, R.layout.item_rewards_promo_offer);
  }
}
