/*
 * Declares the typed handle for the item_upi_recent_txns layout: a row of six text views and one
 * plain View, all exposed as final fields for callers to fill in code. There are no bindable
 * variables. Instances come from inflate, which builds a new view tree, or from bind, which wraps
 * an existing one. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the overloads that take one.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemUpiRecentTxnsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvPayAgain;

  @NonNull
  public final AppCompatTextView tvTimestamp;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUserProfile;

  @NonNull
  public final AppCompatTextView tvView;

  @NonNull
  public final View view;

  /**
   * Fields are assigned in parameter order, so a subclass must pass views in exactly this
   * sequence: tvAmount, tvPayAgain, tvTimestamp, tvUserName, tvUserProfile, tvView, then view.
   */
  public ItemUpiRecentTxnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvAmount, AppCompatTextView tvPayAgain, AppCompatTextView tvTimestamp,
      AppCompatTextView tvUserName, AppCompatTextView tvUserProfile, AppCompatTextView tvView,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvPayAgain = tvPayAgain;
    this.tvTimestamp = tvTimestamp;
    this.tvUserName = tvUserName;
    this.tvUserProfile = tvUserProfile;
    this.tvView = tvView;
    this.view = view;
  }

  @NonNull
  public static ItemUpiRecentTxnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root is added to the given parent. With false, the parent is used
    // only to build layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUpiRecentTxnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUpiRecentTxnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUpiRecentTxnsBinding>inflateInternal(inflater, com.zaldaVia.mobile.R.layout.item_upi_recent_txns, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUpiRecentTxnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUpiRecentTxnsBinding>inflateInternal(inflater, com.zaldaVia.mobile.R.layout.item_upi_recent_txns, null, false, component);
  }

  public static ItemUpiRecentTxnsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpiRecentTxnsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated item_upi_recent_txns tree instead of creating new views.
    return (ItemUpiRecentTxnsBinding)bind(component, view, com.zaldaVia.mobile.R.layout.item_upi_recent_txns);
  }
}
