/*
 * Exposes typed, non-null references to the ten identified views of the fragment_credit_limit_info
 * layout, and offers static methods that either inflate that layout or wrap a view already
 * inflated from it. The short bind and inflate overloads forward to their component-taking forms
 * with DataBindingUtil's default component. Those forms hand the fixed layout id to
 * ViewDataBinding, which builds the concrete binding for that id. The constructor only stores the
 * views it is given, so callers obtain instances through the static methods.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentCreditLimitInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imgVwHeader;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat merchantText;

  @NonNull
  public final LinearLayoutCompat personText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  /**
   * Receives views the subclass has already located; _localFieldCount goes to ViewDataBinding as
   * the number of observable fields this binding tracks.
   */
  public FragmentCreditLimitInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnOk, ConstraintLayout constraintLayout2,
      ImageView imgVwHeader, AppCompatImageView ivClose, LinearLayoutCompat merchantText,
      LinearLayoutCompat personText, ConstraintLayout rootLayout, TextView tvHeader,
      TextView tvTitle, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.constraintLayout2 = constraintLayout2;
    this.imgVwHeader = imgVwHeader;
    this.ivClose = ivClose;
    this.merchantText = merchantText;
    this.personText = personText;
    this.rootLayout = rootLayout;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  public static FragmentCreditLimitInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreditLimitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreditLimitInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_credit_limit_info, because the layout id passed on
    // decides which binding class is built and the cast depends on it.
    return (FragmentCreditLimitInfoBinding) bind(component, view, R.layout.fragment_credit_limit_info);
  }

  @Deprecated
  @NonNull
  public static FragmentCreditLimitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root; otherwise it
    // is returned detached.
    return ViewDataBinding.<FragmentCreditLimitInfoBinding>inflateInternal(inflater, R.layout.fragment_credit_limit_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreditLimitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreditLimitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is attached to no view group and no parent layout
    // params are applied.
    return ViewDataBinding.<FragmentCreditLimitInfoBinding>inflateInternal(inflater, R.layout.fragment_credit_limit_info, null, false, component);
  }
}
