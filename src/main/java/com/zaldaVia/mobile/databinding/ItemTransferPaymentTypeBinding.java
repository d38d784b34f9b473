/*
 * Declares the typed handle for the payment-type list item: four child views exposed as final
 * fields, plus one bindable view model of type TransferMoneyTypeViewHolder. A concrete subclass
 * supplies setViewModel and fills the view fields. Callers get an instance either from inflate,
 * which builds a new tree from R.layout.item_transfer_payment_type, or from bind, which wraps a
 * tree that already exists. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on, so the overloads that take a component do the actual
 * work.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.transfermoney.viewmodel.itemviewmodel.TransferMoneyTypeViewHolder;

public abstract class ItemTransferPaymentTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView ivRequestCount;

  @NonNull
  public final ImageView ivTransferPaymentType;

  @NonNull
  public final AppCompatTextView tvRequestCount;

  @NonNull
  public final AppCompatTextView tvTransferPaymentType;

  /**
   * Read by getViewModel and by the subclass on each rebind. Only the subclass writes it, in
   * setViewModel.
   */
  @Bindable
  protected TransferMoneyTypeViewHolder mViewModel;

  public ItemTransferPaymentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView ivRequestCount, ImageView ivTransferPaymentType,
      AppCompatTextView tvRequestCount, AppCompatTextView tvTransferPaymentType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRequestCount = ivRequestCount;
    this.ivTransferPaymentType = ivTransferPaymentType;
    this.tvRequestCount = tvRequestCount;
    this.tvTransferPaymentType = tvTransferPaymentType;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Passing null makes the
   * next pass push icon 0 and a null title to the views.
   */
  public abstract void setViewModel(@Nullable TransferMoneyTypeViewHolder viewModel);

  @Nullable
  public TransferMoneyTypeViewHolder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemTransferPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTransferPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransferPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTransferPaymentTypeBinding>inflateInternal(inflater, com.zaldaVia.mobile.R.layout.item_transfer_payment_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTransferPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // container itself.
    return ViewDataBinding.<ItemTransferPaymentTypeBinding>inflateInternal(inflater, com.zaldaVia.mobile.R.layout.item_transfer_payment_type, null, false, component);
  }

  public static ItemTransferPaymentTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransferPaymentTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing view tree against the item_transfer_payment_type layout id instead of
    // inflating new views.
    return (ItemTransferPaymentTypeBinding)bind(component, view, com.zaldaVia.mobile.R.layout.item_transfer_payment_type);
  }
}
