/*
 * Holds the views of the fragment_dialog_blocked_user layout for the data binding library. It
 * keeps thirteen final view references, set once in the constructor. It declares no bindable
 * variable, so it carries only views. Instances come from the static inflate and bind factories.
 * They pass R.layout.fragment_dialog_blocked_user and a binding component to ViewDataBinding,
 * which builds the concrete binding for that layout.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

/**
 * Every view field is final and marked NonNull, so a layout that lacks any of these views cannot
 * produce a usable binding.
 */
public abstract class FragmentDialogBlockedUserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout fccPlanLayout;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView ivFCCRadio;

  @NonNull
  public final AppCompatImageView ivFcc;

  @NonNull
  public final AppCompatImageView ivOneFreedom;

  @NonNull
  public final AppCompatImageView ivOneFreedomRadio;

  @NonNull
  public final ConstraintLayout ofPlanLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvContinue;

  @NonNull
  public final AppCompatTextView tvFcc;

  @NonNull
  public final AppCompatTextView tvOneFreedomOffer;

  /**
   * The subclass passes the views in this parameter order from its mapped array. Swapping two
   * arguments of the same type, for example tvCancel and tvContinue, would compile but would wire
   * the wrong views.
   */
  public FragmentDialogBlockedUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, ConstraintLayout fccPlanLayout,
      AppCompatImageView imageView3, AppCompatImageView ivFCCRadio, AppCompatImageView ivFcc,
      AppCompatImageView ivOneFreedom, AppCompatImageView ivOneFreedomRadio,
      ConstraintLayout ofPlanLayout, AppCompatTextView title, Button tvCancel, Button tvContinue,
      AppCompatTextView tvFcc, AppCompatTextView tvOneFreedomOffer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.fccPlanLayout = fccPlanLayout;
    this.imageView3 = imageView3;
    this.ivFCCRadio = ivFCCRadio;
    this.ivFcc = ivFcc;
    this.ivOneFreedom = ivOneFreedom;
    this.ivOneFreedomRadio = ivOneFreedomRadio;
    this.ofPlanLayout = ofPlanLayout;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvContinue = tvContinue;
    this.tvFcc = tvFcc;
    this.tvOneFreedomOffer = tvOneFreedomOffer;
  }

  /**
   * Passes DataBindingUtil.getDefaultComponent() to the four-argument overload.
   */
  @NonNull
  public static FragmentDialogBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by way of the component overload. The caller must attach the
    // returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to views that are already inflated, using the default component.
   */
  public static FragmentDialogBlockedUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_dialog_blocked_user and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentDialogBlockedUserBinding>inflateInternal(inflater, R.layout.fragment_dialog_blocked_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean no parent layout parameters are applied and nothing is attached.
    return ViewDataBinding.<FragmentDialogBlockedUserBinding>inflateInternal(inflater, R.layout.fragment_dialog_blocked_user, null, false, component);
  }

  @Deprecated
  public static FragmentDialogBlockedUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this layout id. A view from another
    // layout would not yield this type.
    return (FragmentDialogBlockedUserBinding)bind(component, view, R.layout.fragment_dialog_blocked_user);
  }
}
