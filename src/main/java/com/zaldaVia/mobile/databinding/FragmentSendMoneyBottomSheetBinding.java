/*
 * Holds final references to the ten views of the fragment_send_money_bottom_sheet layout and
 * offers static inflate and bind factories like those of FragmentSendMoneyBinding. Each factory
 * ends in ViewDataBinding's inflateInternal or bind with that layout's ID. It declares no bindable
 * variable, so it has no setter or getter beyond the view fields.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentSendMoneyBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSendMoneyBottom;

  @NonNull
  public final ConstraintLayout cntLytParent;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatTextView tvAccessRequest;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final TextView tvGoToSettings;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvOr;

  @NonNull
  public final AppCompatTextView tvSendByUpiId;

  /**
   * _localFieldCount goes to the base class unchanged. The views are stored exactly as passed,
   * with no null check.
   */
  public FragmentSendMoneyBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clSendMoneyBottom, ConstraintLayout cntLytParent,
      AppCompatImageView imgClose, AppCompatImageView imgIcon, AppCompatTextView tvAccessRequest,
      AppCompatTextView tvDescription, TextView tvGoToSettings, AppCompatTextView tvNotes,
      AppCompatTextView tvOr, AppCompatTextView tvSendByUpiId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSendMoneyBottom = clSendMoneyBottom;
    this.cntLytParent = cntLytParent;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.tvAccessRequest = tvAccessRequest;
    this.tvDescription = tvDescription;
    this.tvGoToSettings = tvGoToSettings;
    this.tvNotes = tvNotes;
    this.tvOr = tvOr;
    this.tvSendByUpiId = tvSendByUpiId;
  }

  /**
   * Inflates with no parent and does not attach the result, so the caller must add getRoot() to a
   * hierarchy where needed.
   */
  @NonNull
  public static FragmentSendMoneyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this form when the parent is known, so the root's layout parameters are created for that
   * parent.
   */
  @NonNull
  public static FragmentSendMoneyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSendMoneyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in inflateInternal with R.layout.fragment_send_money_bottom_sheet
    // and returns a binding typed to this class.
    return ViewDataBinding.<FragmentSendMoneyBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_send_money_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSendMoneyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSendMoneyBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_send_money_bottom_sheet, null, false, component);
  }

  /**
   * Binds an existing root view of this layout with the default component instead of inflating a
   * new one.
   */
  public static FragmentSendMoneyBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSendMoneyBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class result to this type; the view is expected to be the root of the bottom
    // sheet layout.
    return (FragmentSendMoneyBottomSheetBinding)bind(component, view, R.layout.fragment_send_money_bottom_sheet);
  }
}
