/*
 * Declares the views of the transfer-to-bank status layout as public final fields and provides
 * static ways to get a binding for it. The inflate overloads without a component pass the
 * library's default component to the deprecated overloads, which inflate
 * R.layout.fragment_transfer_to_bank_status through inflateInternal. The bind overloads follow the
 * same path for a view that already exists. The constructor only stores the references it
 * receives; FragmentTransferToBankStatusBindingImpl supplies them from its mapped slot array and
 * keeps the dirty-flag state.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentTransferToBankStatusBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintAddmoney;

  @NonNull
  public final ConstraintLayout constraintChild;

  @NonNull
  public final ConstraintLayout constraintParent;

  @NonNull
  public final ConstraintLayout constraintTotalBalance;

  @NonNull
  public final ConstraintLayout constraintTransactionId;

  @NonNull
  public final AppCompatImageView icShare;

  @NonNull
  public final ImageFilterView imgClose;

  @NonNull
  public final ImageView imgSuccessAndFailed;

  /**
   * This is the binding of the included offer layout, not a view; the subclass runs its pending
   * work inside its own binding pass.
   */
  @NonNull
  public final LayoutStaticOfferBinding includeOffer;

  @NonNull
  public final AppCompatImageView ivCopyTransactionId;

  @NonNull
  public final ConstraintLayout llShare;

  /**
   * The root of the layout, which the subclass fills from slot 0.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView pendingTxt;

  @NonNull
  public final ConstraintLayout screenshotLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDone;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final TextView tvSuccessAndFailedMsg;

  @NonNull
  public final TextView tvTotalBalance;

  @NonNull
  public final TextView tvTransactionNumber;

  @NonNull
  public final TextView tvTransactionNumberText;

  @NonNull
  public final TextView tvUpiMsg;

  /**
   * The parameters are in alphabetical field order, and the subclass has to match each one to the
   * right slot; _localFieldCount goes straight to the base class and is 1 in the subclass, which
   * covers the offer binding.
   */
  public FragmentTransferToBankStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintAddmoney, ConstraintLayout constraintChild,
      ConstraintLayout constraintParent, ConstraintLayout constraintTotalBalance,
      ConstraintLayout constraintTransactionId, AppCompatImageView icShare,
      ImageFilterView imgClose, ImageView imgSuccessAndFailed, LayoutStaticOfferBinding includeOffer,
      AppCompatImageView ivCopyTransactionId, ConstraintLayout llShare,
      NestedScrollView nestedScrollView, TextView pendingTxt, ConstraintLayout screenshotLayout,
      TextView tvAmount, AppCompatTextView tvDone, AppCompatTextView tvMessage,
      TextView tvSuccessAndFailedMsg, TextView tvTotalBalance, TextView tvTransactionNumber,
      TextView tvTransactionNumberText, TextView tvUpiMsg) {
    // The base class is set up first, and then each field is assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintAddmoney = constraintAddmoney;
    this.constraintChild = constraintChild;
    this.constraintParent = constraintParent;
    this.constraintTotalBalance = constraintTotalBalance;
    this.constraintTransactionId = constraintTransactionId;
    this.icShare = icShare;
    this.imgClose = imgClose;
    this.imgSuccessAndFailed = imgSuccessAndFailed;
    this.includeOffer = includeOffer;
    this.ivCopyTransactionId = ivCopyTransactionId;
    this.llShare = llShare;
    this.nestedScrollView = nestedScrollView;
    this.pendingTxt = pendingTxt;
    this.screenshotLayout = screenshotLayout;
    this.tvAmount = tvAmount;
    this.tvDone = tvDone;
    this.tvMessage = tvMessage;
    this.tvSuccessAndFailedMsg = tvSuccessAndFailedMsg;
    this.tvTotalBalance = tvTotalBalance;
    this.tvTransactionNumber = tvTransactionNumber;
    this.tvTransactionNumberText = tvTransactionNumberText;
    this.tvUpiMsg = tvUpiMsg;
  }

  @NonNull
  public static FragmentTransferToBankStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTransferToBankStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and when attachToRoot is true the inflated view is
    // added to it, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransferToBankStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the next are the two places where inflation happens, and both name this
    // layout ID.
    return ViewDataBinding.<FragmentTransferToBankStatusBinding>inflateInternal(inflater, R.layout.fragment_transfer_to_bank_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTransferToBankStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentTransferToBankStatusBinding>inflateInternal(inflater, R.layout.fragment_transfer_to_bank_status, null, false, component);
  }

  public static FragmentTransferToBankStatusBinding bind(@NonNull View view) {
    // Binds a view that was inflated from this layout somewhere else, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferToBankStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's ID to the library's bind and casts the result to this type, so view
    // should be the root of fragment_transfer_to_bank_status.
    return (FragmentTransferToBankStatusBinding)bind(component, view, R.layout.fragment_transfer_to_bank_status);
  }
}
