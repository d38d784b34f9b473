/*
 * Wraps the views of the fragment_dialog layout and one bindable DialogFragmentArguments value for
 * the data binding library. Callers get an instance from the static inflate or bind factories.
 * Each factory hands the layout id and a binding component to ViewDataBinding, which builds the
 * concrete subclass with the views filled in. That subclass implements setArguments and copies the
 * argument strings onto these views.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.dialog.view.DialogFragmentArguments;
import com.zaldaVia.mobile.R;

public abstract class FragmentDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imgVwHeader;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final Button tvLeft;

  @NonNull
  public final Button tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  /**
   * Holds the last value passed to setArguments. It is null until the first call, and getArguments
   * returns it as is.
   */
  @Bindable
  protected DialogFragmentArguments mArguments;

  /**
   * The views are supplied by the subclass from its mapped view array. _localFieldCount tells the
   * base class how many observable fields it may register.
   */
  public FragmentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout2, ImageView imgVwHeader, ConstraintLayout rootLayout,
      TextView tvHeader, Button tvLeft, Button tvRight, TextView tvTitle, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout2 = constraintLayout2;
    this.imgVwHeader = imgVwHeader;
    this.rootLayout = rootLayout;
    this.tvHeader = tvHeader;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  /**
   * The implementation stores the value in mArguments, marks it dirty and schedules a rebind, so
   * the views change on the next binding pass rather than at once.
   */
  public abstract void setArguments(@Nullable DialogFragmentArguments arguments);

  @Nullable
  public DialogFragmentArguments getArguments() {
    return mArguments;
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each overload without a component passes DataBindingUtil.getDefaultComponent() to the
    // component-taking overload, so both routes end in inflateInternal or bind with the same
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentDialogBinding>inflateInternal(inflater, R.layout.fragment_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is neither attached nor given parent layout
    // parameters, and the caller must add it.
    return ViewDataBinding.<FragmentDialogBinding>inflateInternal(inflater, R.layout.fragment_dialog, null, false, component);
  }

  @Deprecated
  public static FragmentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view hierarchy that already exists for fragment_dialog and casts the
    // ViewDataBinding returned for that layout id.
    return (FragmentDialogBinding)bind(component, view, R.layout.fragment_dialog);
  }
}
