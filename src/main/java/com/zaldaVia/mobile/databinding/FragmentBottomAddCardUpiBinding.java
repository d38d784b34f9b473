/*
 * Base binding for the fragment_bottom_add_card_upi layout. It exposes 22 views: layouts, edit
 * texts, error and label texts, images, a checkbox and a list. It declares no bindable variable,
 * so it only gives typed access to views. Each static inflate and bind method resolves to that
 * layout, with the shorter overloads using the default binding component.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.mobile.R;

public abstract class FragmentBottomAddCardUpiBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor from views found in the
   * inflated layout.
   */
  @NonNull
  public final AppCompatTextView btnPay;

  @NonNull
  public final CheckBox cbSave;

  @NonNull
  public final ConstraintLayout constaint1;

  @NonNull
  public final ConstraintLayout constraintCardLayout;

  @NonNull
  public final ConstraintLayout constraintUpiLayout;

  /**
   * Six input fields, each held as a plain EditText.
   */
  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etCardTitle;

  @NonNull
  public final EditText etCvv;

  @NonNull
  public final EditText etNameOnCard;

  @NonNull
  public final EditText etUpiId;

  @NonNull
  public final EditText etValidity;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final LinearLayout layoutValidityCvv;

  @NonNull
  public final RecyclerView rvUpiList;

  @NonNull
  public final TextView textDetails;

  /**
   * Error texts are separate views for the card number, card validity and UPI id.
   */
  @NonNull
  public final TextView textviewCardNumberError;

  @NonNull
  public final TextView textviewCardValidityError;

  @NonNull
  public final TextView textviewUpiIdError;

  @NonNull
  public final TextView textviewVerify;

  @NonNull
  public final AppCompatTextView tvCardMessage;

  @NonNull
  public final AppCompatCheckedTextView tvOr;

  /**
   * Parameters follow the field order. An implementation must pass its mapped views in exactly
   * this order, because neighbouring parameters share types and a swap would still compile.
   */
  public FragmentBottomAddCardUpiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnPay, CheckBox cbSave,
      ConstraintLayout constaint1, ConstraintLayout constraintCardLayout,
      ConstraintLayout constraintUpiLayout, EditText etCardNumber, EditText etCardTitle,
      EditText etCvv, EditText etNameOnCard, EditText etUpiId, EditText etValidity,
      ImageView ivClose, ImageView ivVerify, LinearLayout layoutValidityCvv, RecyclerView rvUpiList,
      TextView textDetails, TextView textviewCardNumberError, TextView textviewCardValidityError,
      TextView textviewUpiIdError, TextView textviewVerify, AppCompatTextView tvCardMessage,
      AppCompatCheckedTextView tvOr) {
    // Must run before any field assignment, as the Java language requires. It records the
    // component, the root and the observable count.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.cbSave = cbSave;
    this.constaint1 = constaint1;
    this.constraintCardLayout = constraintCardLayout;
    this.constraintUpiLayout = constraintUpiLayout;
    this.etCardNumber = etCardNumber;
    this.etCardTitle = etCardTitle;
    this.etCvv = etCvv;
    this.etNameOnCard = etNameOnCard;
    this.etUpiId = etUpiId;
    this.etValidity = etValidity;
    this.ivClose = ivClose;
    this.ivVerify = ivVerify;
    this.layoutValidityCvv = layoutValidityCvv;
    this.rvUpiList = rvUpiList;
    this.textDetails = textDetails;
    this.textviewCardNumberError = textviewCardNumberError;
    this.textviewCardValidityError = textviewCardValidityError;
    this.textviewUpiIdError = textviewUpiIdError;
    this.textviewVerify = textviewVerify;
    this.tvCardMessage = tvCardMessage;
    this.tvOr = tvOr;
  }

  @NonNull
  public static FragmentBottomAddCardUpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil holds at call time and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomAddCardUpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_bottom_add_card_upi and returns its binding.
    return ViewDataBinding.<FragmentBottomAddCardUpiBinding>inflateInternal(inflater, R.layout.fragment_bottom_add_card_upi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomAddCardUpiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomAddCardUpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives an unattached view with no parent layout params.
    return ViewDataBinding.<FragmentBottomAddCardUpiBinding>inflateInternal(inflater, R.layout.fragment_bottom_add_card_upi, null, false, component);
  }

  public static FragmentBottomAddCardUpiBinding bind(@NonNull View view) {
    // For a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomAddCardUpiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of fragment_bottom_add_card_upi.
    return (FragmentBottomAddCardUpiBinding)bind(component, view, R.layout.fragment_bottom_add_card_upi);
  }
}
