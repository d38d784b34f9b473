/*
 * Gives typed access to the MPIN bottom sheet layout: a title, a cancel text and an included MPIN
 * entry layout exposed as its own binding, plus a bindable SendMoneyUpiViewModel slot. The
 * factories fill in the default component and defer to ViewDataBinding, which picks the concrete
 * subclass by layout id. The view model goes in through setViewModel on the subclass and comes
 * back out through getViewModel.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel;
import com.zaldaVia.mobile.R;

public abstract class FragmentCreateValidateMpinBottomSheetBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view; the MPIN views are reached through its own fields.
   */
  @NonNull
  public final ViewCreateUpiMpinBinding mpinView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds whatever setViewModel last stored, and stays null until one is set.
   */
  @Bindable
  protected SendMoneyUpiViewModel mViewModel;

  /**
   * Views arrive already cast from the subclass's mapped array and are kept in final fields.
   */
  public FragmentCreateValidateMpinBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewCreateUpiMpinBinding mpinView, TextView tvCancel,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mpinView = mpinView;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete class, which also reaches it through setVariable with the
   * viewModel id.
   */
  public abstract void setViewModel(@Nullable SendMoneyUpiViewModel viewModel);

  @Nullable
  public SendMoneyUpiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCreateValidateMpinBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateValidateMpinBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root itself.
    return ViewDataBinding.<FragmentCreateValidateMpinBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_create_validate_mpin_bottom_sheet, null, false, component);
  }

  @NonNull
  public static FragmentCreateValidateMpinBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
    // A given parent supplies the layout params; attachToParent true also adds the view to it.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateValidateMpinBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateValidateMpinBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_create_validate_mpin_bottom_sheet, root, attachToParent, component);
  }

  public static FragmentCreateValidateMpinBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateValidateMpinBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The root must come from fragment_create_validate_mpin_bottom_sheet; the cast narrows the
    // binding found for that layout id.
    return (FragmentCreateValidateMpinBottomSheetBinding)bind(component, view, R.layout.fragment_create_validate_mpin_bottom_sheet);
  }
}
