/*
 * Abstract binding for the item_add_money_header layout. It holds the layout's five views as final
 * fields and one bindable WalletDOFViewModel. The inflate and bind factories fill in the default
 * component and pass the layout ID to ViewDataBinding, which builds the matching concrete binding;
 * that subclass implements setViewModel.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel;
import com.zaldaVia.mobile.R;

@SuppressWarnings("unused")
public abstract class ItemAddMoneyHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cntLytParent;

  @NonNull
  public final TextView homeAvailableNow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView tvAvailableBalance;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * view model is set.
   */
  @Bindable
  protected WalletDOFViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  public ItemAddMoneyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cntLytParent, TextView homeAvailableNow, ImageView ivBack,
      AppCompatTextView tvAvailableBalance, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cntLytParent = cntLytParent;
    this.homeAvailableNow = homeAvailableNow;
    this.ivBack = ivBack;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value and schedule a rebind, so the view reflects it only after
   * bindings run.
   */
  public abstract void setViewModel(@Nullable WalletDOFViewModel viewModel);

  @Nullable
  public WalletDOFViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAddMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAddMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot work as in LayoutInflater.inflate: root supplies layout parameters,
    // and the new view is added to it only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_add_money_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAddMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // view hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_add_money_header, null, false, component);
  }

  public static ItemAddMoneyHeaderBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddMoneyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_add_money_header.
    return (ItemAddMoneyHeaderBinding)bind(component, view, R.layout.item_add_money_header);
  }
}
