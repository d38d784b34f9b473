/*
 * Holds typed references to every view in the fragment_add_money layout, plus the nested binding
 * of its included header, so fragment code reaches them without lookups by id. The static inflate
 * and bind factories are the entry points. Each one resolves the data binding component, which
 * defaults to DataBindingUtil.getDefaultComponent(), and hands the layout id to ViewDataBinding,
 * which builds the concrete subclass and calls the constructor below. The view model lives in the
 * @Bindable field mViewModel. The abstract setViewModel must be implemented by a subclass, which
 * stores the model and rebinds the views.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.features.addmoney.viewmodel.AddMoneyViewModel;
import com.zaldaVia.mobile.R;

/**
 * Abstract because the binding logic (setViewModel, dirty tracking, executeBindings) lives in a
 * subclass; this type only fixes the public field set and the factory methods.
 */
public abstract class FragmentAddMoneyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnConfirmAndPayNow;

  @NonNull
  public final AppCompatTextView btnRechargeNow;

  @NonNull
  public final ConstraintLayout clAddMoney;

  @NonNull
  public final ConstraintLayout clDofAmount;

  @NonNull
  public final ConstraintLayout cntLytParent;

  /**
   * Binding of the included header layout rather than a View; the subclass registers it as a
   * contained binding so that its rebinds follow this one.
   */
  @NonNull
  public final ItemAddMoneyHeaderBinding commonHeader;

  @NonNull
  public final ConstraintLayout constaintAddBalance;

  @NonNull
  public final ConstraintLayout constaintPurchaseBalance;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayoutAddDebitCreditCard;

  @NonNull
  public final ConstraintLayout constraintLayoutGroup;

  @NonNull
  public final ConstraintLayout constraintLayoutNetBanking;

  @NonNull
  public final ConstraintLayout constraintLayoutUPI;

  @NonNull
  public final AppCompatEditText etAddAmount;

  @NonNull
  public final AppCompatImageView ivAddDebitCreditCard;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivNetBanking;

  @NonNull
  public final AppCompatImageView ivUPI;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvCardList;

  @NonNull
  public final AppCompatTextView tvAddBalance;

  @NonNull
  public final AppCompatTextView tvAmoountToPaytxt;

  @NonNull
  public final AppCompatTextView tvAmountToPay;

  @NonNull
  public final AppCompatTextView tvCreditAndDebitCards;

  @NonNull
  public final AppCompatTextView tvDueNowtxt;

  @NonNull
  public final AppCompatTextView tvMoreWaysToPay;

  @NonNull
  public final AppCompatTextView tvNetBanking;

  @NonNull
  public final AppCompatTextView tvNetPayableAmount;

  @NonNull
  public final AppCompatTextView tvNetPayableAmounttxt;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvPurchaseAndWalletBalance;

  @NonNull
  public final AppCompatTextView tvUPI;

  @NonNull
  public final AppCompatTextView tvWalletBalance;

  @NonNull
  public final AppCompatTextView tvWalletBalancetxt;

  @NonNull
  public final AppCompatTextView tvddDebitCreditCard;

  @NonNull
  public final AppCompatTextView txt100;

  @NonNull
  public final AppCompatTextView txt1000;

  @NonNull
  public final AppCompatTextView txt500;

  /**
   * Bare View references with no widget type; the subclass toggles the visibility of view from the
   * view model, while view1 and view2 are only exposed.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @Bindable
  protected AddMoneyViewModel mViewModel;

  /**
   * The subclass passes each view in exactly this parameter order, so adding or reordering a field
   * means changing both this signature and the subclass's argument list together.
   */
  public FragmentAddMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnConfirmAndPayNow, AppCompatTextView btnRechargeNow,
      ConstraintLayout clAddMoney, ConstraintLayout clDofAmount, ConstraintLayout cntLytParent,
      ItemAddMoneyHeaderBinding commonHeader, ConstraintLayout constaintAddBalance,
      ConstraintLayout constaintPurchaseBalance, ConstraintLayout constraintLayout1,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
      ConstraintLayout constraintLayoutAddDebitCreditCard, ConstraintLayout constraintLayoutGroup,
      ConstraintLayout constraintLayoutNetBanking, ConstraintLayout constraintLayoutUPI,
      AppCompatEditText etAddAmount, AppCompatImageView ivAddDebitCreditCard, ImageView ivEdit,
      AppCompatImageView ivNetBanking, AppCompatImageView ivUPI, ScrollView nestedScrollView,
      RecyclerView rvCardList, AppCompatTextView tvAddBalance, AppCompatTextView tvAmoountToPaytxt,
      AppCompatTextView tvAmountToPay, AppCompatTextView tvCreditAndDebitCards,
      AppCompatTextView tvDueNowtxt, AppCompatTextView tvMoreWaysToPay,
      AppCompatTextView tvNetBanking, AppCompatTextView tvNetPayableAmount,
      AppCompatTextView tvNetPayableAmounttxt, AppCompatTextView tvNotes,
      AppCompatTextView tvPurchaseAndWalletBalance, AppCompatTextView tvUPI,
      AppCompatTextView tvWalletBalance, AppCompatTextView tvWalletBalancetxt,
      AppCompatTextView tvddDebitCreditCard, AppCompatTextView txt100, AppCompatTextView txt1000,
      AppCompatTextView txt500, View view, View view1, View view2) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
    // listeners; the subclass passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmAndPayNow = btnConfirmAndPayNow;
    this.btnRechargeNow = btnRechargeNow;
    this.clAddMoney = clAddMoney;
    this.clDofAmount = clDofAmount;
    this.cntLytParent = cntLytParent;
    this.commonHeader = commonHeader;
    this.constaintAddBalance = constaintAddBalance;
    this.constaintPurchaseBalance = constaintPurchaseBalance;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayoutAddDebitCreditCard = constraintLayoutAddDebitCreditCard;
    this.constraintLayoutGroup = constraintLayoutGroup;
    this.constraintLayoutNetBanking = constraintLayoutNetBanking;
    this.constraintLayoutUPI = constraintLayoutUPI;
    this.etAddAmount = etAddAmount;
    this.ivAddDebitCreditCard = ivAddDebitCreditCard;
    this.ivEdit = ivEdit;
    this.ivNetBanking = ivNetBanking;
    this.ivUPI = ivUPI;
    this.nestedScrollView = nestedScrollView;
    this.rvCardList = rvCardList;
    this.tvAddBalance = tvAddBalance;
    this.tvAmoountToPaytxt = tvAmoountToPaytxt;
    this.tvAmountToPay = tvAmountToPay;
    this.tvCreditAndDebitCards = tvCreditAndDebitCards;
    this.tvDueNowtxt = tvDueNowtxt;
    this.tvMoreWaysToPay = tvMoreWaysToPay;
    this.tvNetBanking = tvNetBanking;
    this.tvNetPayableAmount = tvNetPayableAmount;
    this.tvNetPayableAmounttxt = tvNetPayableAmounttxt;
    this.tvNotes = tvNotes;
    this.tvPurchaseAndWalletBalance = tvPurchaseAndWalletBalance;
    this.tvUPI = tvUPI;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWalletBalancetxt = tvWalletBalancetxt;
    this.tvddDebitCreditCard = tvddDebitCreditCard;
    this.txt100 = txt100;
    this.txt1000 = txt1000;
    this.txt500 = txt500;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * The implementation is expected to set mViewModel, mark the bindings dirty and schedule a
   * rebind; passing null is allowed.
   */
  public abstract void setViewModel(@Nullable AddMoneyViewModel viewModel);

  /**
   * Returns whatever the last setViewModel stored, or null if none was set.
   */
  @Nullable
  public AddMoneyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component, then delegates to the four-argument overload; with attachToRoot
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached and has no
   * parent-derived layout parameters.
   */
  @NonNull
  public static FragmentAddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because it takes an explicit component object; the non-deprecated overloads pass
   * the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentAddMoneyBinding>inflateInternal(inflater, R.layout.fragment_add_money, null, false, component);
  }

  /**
   * Does the actual inflation for the parented overloads: inflateInternal inflates
   * R.layout.fragment_add_money and returns the typed binding for it.
   */
  @Deprecated
  @NonNull
  public static FragmentAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentAddMoneyBinding>inflateInternal(inflater, R.layout.fragment_add_money, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view with the default component; the view must be the root of
   * fragment_add_money.
   */
  public static FragmentAddMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the inherited static bind returns a generic ViewDataBinding
   * resolved from the layout id.
   */
  @Deprecated
  public static FragmentAddMoneyBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FragmentAddMoneyBinding)bind(component, view, R.layout.fragment_add_money);
  }
}
