/*
 * Declares the abstract binding for the item_dynamic_offer layout. Its one bindable variable is an
 * OfferViewHolder held in mViewModel, and a subclass supplies setViewModel. Every bind and inflate
 * overload ends in ViewDataBinding.bind or inflateInternal with the item_dynamic_offer layout id
 * and casts the result back to this type. The shorter overloads fill in DataBindingUtil's default
 * component.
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

import com.zaldaVia.features.common.offer.viewmodel.itemviewholder.OfferViewHolder;
import com.zaldaVia.mobile.R;

public abstract class ItemDynamicOfferBinding extends ViewDataBinding {
  @Bindable
  protected OfferViewHolder mViewModel;

  public ItemDynamicOfferBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable OfferViewHolder viewModel);

  @Nullable
  public OfferViewHolder getViewModel() {
    return mViewModel;
  }

  public static ItemDynamicOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicOfferBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_dynamic_offer, because the layout id passed here
    // decides which binding is built for the cast.
    return (ItemDynamicOfferBinding)bind(component, view, R.layout.item_dynamic_offer);
  }

  @NonNull
  public static ItemDynamicOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDynamicOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so the default component is chosen in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDynamicOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemDynamicOfferBinding)inflateInternal(inflater, R.layout.item_dynamic_offer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDynamicOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root comes back detached, with no layout
    // params from a parent, and the caller must add it to a hierarchy.
    return (ItemDynamicOfferBinding)inflateInternal(inflater, R.layout.item_dynamic_offer, null, false, component);
  }
}
