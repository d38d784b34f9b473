/*
 * Gives typed access to the views of the fragment_successful_multiple_recipient_request_dialog
 * layout, so callers use fields instead of looking views up by id. The static methods turn a
 * LayoutInflater or an already inflated view into an instance of this type. The overloads without
 * a component fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads, which pass this layout's resource id to ViewDataBinding's inflateInternal or bind. A
 * concrete subclass maps the views and passes them to the constructor, which stores each one once
 * in a final field.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentSuccessfulMultipleRecipientRequestDialogBinding extends ViewDataBinding {
  /**
   * Marked non-null because the subclass passes every view after mapping the layout, and the final
   * fields are never reassigned.
   */
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final AppCompatButton btnSaveAsGroup;

  @NonNull
  public final CardView cardSuccess;

  @NonNull
  public final ConstraintLayout clSuccessContainer;

  @NonNull
  public final ConstraintLayout clSuccessfulSendMoney;

  @NonNull
  public final TextView textviewAmountSent;

  @NonNull
  public final TextView textviewPaymentSent;

  @NonNull
  public final TextView textviewPaymentSentMessage;

  @NonNull
  public final TextView textviewSaveAsGroup;

  @NonNull
  public final TextView textviewSubmessage;

  /**
   * The first three arguments go straight to ViewDataBinding. The views are positional and several
   * share the type TextView or ConstraintLayout, so swapping two of them would still compile but
   * point a field at the wrong view.
   */
  public FragmentSuccessfulMultipleRecipientRequestDialogBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView btnCancel, AppCompatButton btnSaveAsGroup,
      CardView cardSuccess, ConstraintLayout clSuccessContainer,
      ConstraintLayout clSuccessfulSendMoney, TextView textviewAmountSent,
      TextView textviewPaymentSent, TextView textviewPaymentSentMessage, TextView textviewSaveAsGroup,
      TextView textviewSubmessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSaveAsGroup = btnSaveAsGroup;
    this.cardSuccess = cardSuccess;
    this.clSuccessContainer = clSuccessContainer;
    this.clSuccessfulSendMoney = clSuccessfulSendMoney;
    this.textviewAmountSent = textviewAmountSent;
    this.textviewPaymentSent = textviewPaymentSent;
    this.textviewPaymentSentMessage = textviewPaymentSentMessage;
    this.textviewSaveAsGroup = textviewSaveAsGroup;
    this.textviewSubmessage = textviewSubmessage;
  }

  /**
   * Wraps a view tree that was already inflated from this layout rather than inflating a new one.
   */
  public static FragmentSuccessfulMultipleRecipientRequestDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot follows LayoutInflater: when true the tree is added to root at once; when false,
   * root only supplies layout parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentSuccessfulMultipleRecipientRequestDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuccessfulMultipleRecipientRequestDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type; the component argument is
    // passed first, ahead of the view.
    return (FragmentSuccessfulMultipleRecipientRequestDialogBinding)bind(component, view, R.layout.fragment_successful_multiple_recipient_request_dialog);
  }

  @Deprecated
  @NonNull
  public static FragmentSuccessfulMultipleRecipientRequestDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (FragmentSuccessfulMultipleRecipientRequestDialogBinding)inflateInternal(inflater, R.layout.fragment_successful_multiple_recipient_request_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuccessfulMultipleRecipientRequestDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSuccessfulMultipleRecipientRequestDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned root has no parent, so the caller must attach it.
    return (FragmentSuccessfulMultipleRecipientRequestDialogBinding)inflateInternal(inflater, R.layout.fragment_successful_multiple_recipient_request_dialog, null, false, component);
  }
}
