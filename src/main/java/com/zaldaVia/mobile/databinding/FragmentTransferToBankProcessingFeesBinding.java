/*
 * Declares typed handles for the views of the bank-transfer processing-fees layout, plus static
 * factories that inflate or bind that layout. The constructor only stores the views and the one
 * nested binding it is handed; a subclass resolves them from the view tree. Overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and forward to the overloads that take
 * one. Those inflate R.layout.fragment_transfer_to_bank_processing_fees through inflateInternal.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentTransferToBankProcessingFeesBinding extends ViewDataBinding {
  @NonNull
  public final TextView accNumber;

  @NonNull
  public final TextView accNumberTitle;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final CardView bankCardView;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView btnTransfer;

  @NonNull
  public final TextView feeAmount;

  @NonNull
  public final TextView feeTitle;

  /**
   * A binding for an included layout rather than a View; the included views are reached through
   * its own fields.
   */
  @NonNull
  public final LayoutStaticOfferBinding includeOffer;

  @NonNull
  public final AppCompatImageView ivBankLogo;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView scrollVw;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final TextView transferAmount;

  @NonNull
  public final CardView transferDetailCardView;

  @NonNull
  public final TextView tvNeftMessage;


  /**
   * _localFieldCount is passed to ViewDataBinding to size its table of observed fields. The other
   * arguments are stored under the matching field names.
   */
  protected FragmentTransferToBankProcessingFeesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accNumber,
      TextView accNumberTitle,
      TextView amountTitle,
      CardView bankCardView,
      TextView bankName,
      TextView btnTransfer,
      TextView feeAmount,
      TextView feeTitle,
      LayoutStaticOfferBinding includeOffer,
      AppCompatImageView ivBankLogo,
      TextView name,
      NestedScrollView scrollVw,
      TextView totalAmount,
      TextView totalTitle,
      TextView transferAmount,
      CardView transferDetailCardView,
      TextView tvNeftMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks, so each value is stored exactly as the subclass
    // passes it.
    this.accNumber = accNumber;
    this.accNumberTitle = accNumberTitle;
    this.amountTitle = amountTitle;
    this.bankCardView = bankCardView;
    this.bankName = bankName;
    this.btnTransfer = btnTransfer;
    this.feeAmount = feeAmount;
    this.feeTitle = feeTitle;
    this.includeOffer = includeOffer;
    this.ivBankLogo = ivBankLogo;
    this.name = name;
    this.scrollVw = scrollVw;
    this.totalAmount = totalAmount;
    this.totalTitle = totalTitle;
    this.transferAmount = transferAmount;
    this.transferDetailCardView = transferDetailCardView;
    this.tvNeftMessage = tvNeftMessage;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentTransferToBankProcessingFeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_to_bank_processing_fees, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTransferToBankProcessingFeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<FragmentTransferToBankProcessingFeesBinding>inflateInternal(inflater, R.layout.fragment_transfer_to_bank_processing_fees, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferToBankProcessingFeesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is not attached anywhere and receives no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_to_bank_processing_fees, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTransferToBankProcessingFeesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is fixed to null and attachment to false; only the component varies.
    return ViewDataBinding.<FragmentTransferToBankProcessingFeesBinding>inflateInternal(inflater, R.layout.fragment_transfer_to_bank_processing_fees, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentTransferToBankProcessingFeesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTransferToBankProcessingFeesBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding by the layout id, and the cast assumes view was inflated from that
    // layout.
    return (FragmentTransferToBankProcessingFeesBinding)bind(component, view, R.layout.fragment_transfer_to_bank_processing_fees);
  }
}
