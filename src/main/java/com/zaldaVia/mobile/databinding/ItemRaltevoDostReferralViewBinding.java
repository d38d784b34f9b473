/*
 * Declares the abstract binding for item_raltevo_dost_referral_view. Its one bindable variable is
 * a ReferralViewHolder kept in mViewHolder and set by a subclass through setViewHolder. The static
 * bind and inflate overloads all route to ViewDataBinding.bind or inflateInternal with this layout
 * id and cast the result to this type. When the caller gives no component, they add
 * DataBindingUtil's default one.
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

import com.zaldaVia.features.referral.view.adapter.ReferralViewHolder;
import com.zaldaVia.mobile.R;

/**
 * Base binding for item_raltevo_dost_referral_view. It exposes no view fields, only the bound
 * ReferralViewHolder.
 */
public abstract class ItemRaltevoDostReferralViewBinding extends ViewDataBinding {
  /**
   * The variable is named viewHolder, not viewModel, so ItemRaltevoDostReferralViewBindingImpl
   * uses BR.viewHolder in setVariable and notifyPropertyChanged.
   */
  @Bindable
  protected ReferralViewHolder mViewHolder;

  public ItemRaltevoDostReferralViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewHolder(@Nullable ReferralViewHolder viewHolder);

  @Nullable
  public ReferralViewHolder getViewHolder() {
    return mViewHolder;
  }

  /**
   * Binds a view already inflated from item_raltevo_dost_referral_view, using the default binding
   * component.
   */
  public static ItemRaltevoDostReferralViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRaltevoDostReferralViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // That layout id decides which binding is built for the cast, so the view must have been
    // inflated from item_raltevo_dost_referral_view.
    return (ItemRaltevoDostReferralViewBinding)bind(component, view, R.layout.item_raltevo_dost_referral_view);
  }

  @NonNull
  public static ItemRaltevoDostReferralViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRaltevoDostReferralViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, which supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRaltevoDostReferralViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRaltevoDostReferralViewBinding)inflateInternal(inflater, R.layout.item_raltevo_dost_referral_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRaltevoDostReferralViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root that the caller must add to a
    // hierarchy.
    return (ItemRaltevoDostReferralViewBinding)inflateInternal(inflater, R.layout.item_raltevo_dost_referral_view, null, false, component);
  }
}
