package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class ItemCreditAndDebitCardsListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutEnterCVV;

  @NonNull
  public final EditText etCvv;

  @NonNull
  public final ImageView ivCardLogo;

  @NonNull
  public final ImageView ivDeleteCard;

  @NonNull
  public final ImageView rbCardSelection;

  @NonNull
  public final TextView tvAddMoneyCvv;

  @NonNull
  public final TextView tvCardHolderName;

  @NonNull
  public final TextView tvCardMessage;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCreditAndDebitCards;

  @NonNull
  public final TextView tvExpDate;


  protected ItemCreditAndDebitCardsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutEnterCVV,
      EditText etCvv,
      ImageView ivCardLogo,
      ImageView ivDeleteCard,
      ImageView rbCardSelection,
      TextView tvAddMoneyCvv,
      TextView tvCardHolderName,
      TextView tvCardMessage,
      TextView tvCardNumber,
      TextView tvCreditAndDebitCards,
      TextView tvExpDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutEnterCVV = constraintLayoutEnterCVV;
    this.etCvv = etCvv;
    this.ivCardLogo = ivCardLogo;
    this.ivDeleteCard = ivDeleteCard;
    this.rbCardSelection = rbCardSelection;
    this.tvAddMoneyCvv = tvAddMoneyCvv;
    this.tvCardHolderName = tvCardHolderName;
    this.tvCardMessage = tvCardMessage;
    this.tvCardNumber = tvCardNumber;
    this.tvCreditAndDebitCards = tvCreditAndDebitCards;
    this.tvExpDate = tvExpDate;
  }

  @NonNull
  public static ItemCreditAndDebitCardsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_credit_and_debit_cards_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemCreditAndDebitCardsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCreditAndDebitCardsListBinding>inflateInternal(inflater, R.layout.item_credit_and_debit_cards_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreditAndDebitCardsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_credit_and_debit_cards_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemCreditAndDebitCardsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCreditAndDebitCardsListBinding>inflateInternal(inflater, R.layout.item_credit_and_debit_cards_list, null, false, component);
  }

  public static ItemCreditAndDebitCardsListBinding bind(@NonNull View view) {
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
  public static ItemCreditAndDebitCardsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCreditAndDebitCardsListBinding)bind(component, view, R.layout.item_credit_and_debit_cards_list);
  }
}
