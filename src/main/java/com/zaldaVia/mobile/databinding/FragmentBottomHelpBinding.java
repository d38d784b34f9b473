/*
 * Holds references to the thirteen views of the fragment_bottom_help layout: ConstraintLayout
 * containers, an AppCompatImageView, a ShimmerFrameLayout named loading, several TextViews and
 * plain View fields. Callers use the static inflate and bind methods; the overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads,
 * which pass R.layout.fragment_bottom_help to ViewDataBinding.inflateInternal or bind.
 * FragmentBottomHelpBindingImpl extends this class, fills the fields from its mapped array and
 * starts the shimmer on loading.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zaldaVia.mobile.R;

public abstract class FragmentBottomHelpBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCreateTicket;

  @NonNull
  public final ConstraintLayout clTicketLayout;

  @NonNull
  public final AppCompatImageView icCreateTicket;

  /**
   * The only field the binding itself updates; the subclass turns its shimmer on during
   * executeBindings.
   */
  @NonNull
  public final ShimmerFrameLayout loading;

  @NonNull
  public final TextView textview;

  /**
   * Typed as View, so TextView methods are not reachable without a cast.
   */
  @NonNull
  public final View textview1;

  @NonNull
  public final View textview2;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvHelpSubTitle;

  @NonNull
  public final TextView tvHelpTitle;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Takes the views in alphabetical order of field name, not layout order; the subclass must pass
   * its bindings slots in this same order.
   */
  public FragmentBottomHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCreateTicket, ConstraintLayout clTicketLayout,
      AppCompatImageView icCreateTicket, ShimmerFrameLayout loading, TextView textview,
      View textview1, View textview2, TextView tvCall, TextView tvHelpSubTitle, TextView tvHelpTitle,
      TextView tvSubText, View view, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCreateTicket = clCreateTicket;
    this.clTicketLayout = clTicketLayout;
    this.icCreateTicket = icCreateTicket;
    this.loading = loading;
    this.textview = textview;
    this.textview1 = textview1;
    this.textview2 = textview2;
    this.tvCall = tvCall;
    this.tvHelpSubTitle = tvHelpSubTitle;
    this.tvHelpTitle = tvHelpTitle;
    this.tvSubText = tvSubText;
    this.view = view;
    this.view2 = view2;
  }

  @NonNull
  public static FragmentBottomHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent container, so the root gets no layout parameters from one.
   */
  @NonNull
  public static FragmentBottomHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of this layout rather than inflating a new one.
   */
  @NonNull
  public static FragmentBottomHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both inflate paths end in inflateInternal with this fixed layout id, which keeps the
    // returned binding tied to fragment_bottom_help.
    return ViewDataBinding.<FragmentBottomHelpBinding>inflateInternal(inflater, R.layout.fragment_bottom_help, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBottomHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomHelpBinding>inflateInternal(inflater, R.layout.fragment_bottom_help, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBottomHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBottomHelpBinding)bind(component, view, R.layout.fragment_bottom_help);
  }
}
