/*
 * Gives typed access to the views of the fragment_create_complaint layout: a back icon, a title, a
 * card, a reason label, an issue input and a submit text. The inflate and bind overloads fill in
 * the default component and defer to ViewDataBinding, which picks the concrete subclass by layout
 * id and passes the views to the constructor.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zaldaVia.mobile.R;

public abstract class FragmentCreateComplaintBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final EditText etIssue;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvComplaintReason;

  @NonNull
  public final AppCompatTextView tvSubmitTicket;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive already cast, in parameter order, and each stays in a final field for the
   * binding's lifetime.
   */
  public FragmentCreateComplaintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, EditText etIssue, ImageView ivBack,
      TextView tvComplaintReason, AppCompatTextView tvSubmitTicket, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.etIssue = etIssue;
    this.ivBack = ivBack;
    this.tvComplaintReason = tvComplaintReason;
    this.tvSubmitTicket = tvSubmitTicket;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentCreateComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component, so one set through DataBindingUtil.setDefaultComponent applies
    // here too.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentCreateComplaintBinding>inflateInternal(inflater, R.layout.fragment_create_complaint, null, false, component);
  }

  @NonNull
  public static FragmentCreateComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Passing a parent lets its layout params apply; attachToParent true also adds the view to it.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateComplaintBinding>inflateInternal(inflater, R.layout.fragment_create_complaint, root, attachToParent, component);
  }

  public static FragmentCreateComplaintBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_create_complaint tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateComplaintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general binding type found for the
    // layout id.
    return (FragmentCreateComplaintBinding)bind(component, view, R.layout.fragment_create_complaint);
  }
}
