/*
 * Declares the views of the UPI MPIN layout as public final fields, plus a bindable view-model
 * slot, and provides static ways to inflate or bind R.layout.fragment_upi_mpin. The inflate and
 * bind overloads without a component pass the library's default component to the deprecated
 * overloads, which do the work. FragmentUpiMpinBindingImpl fills the fields from its mapped slots
 * and implements setViewModel.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.transfermoney.viewmodel.SendMoneyUpiViewModel;
import com.zaldaVia.mobile.R;

public abstract class FragmentUpiMpinBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineBgImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivSecurity;

  /**
   * This is the binding of the included MPIN entry layout, not a view; the subclass runs its
   * pending work inside its own pass.
   */
  @NonNull
  public final ViewCreateUpiMpinBinding mpinView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvNeedHelp;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Set only through setViewModel, or through setVariable with BR.viewModel; it stays null until
   * then.
   */
  @Bindable
  protected SendMoneyUpiViewModel mViewModel;

  /**
   * The parameters are in alphabetical field order, and the subclass matches each one to its slot.
   */
  public FragmentUpiMpinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guidelineBgImage, ImageView ivBack, ImageView ivHeader,
      ImageView ivSecurity, ViewCreateUpiMpinBinding mpinView, NestedScrollView nestedScrollView,
      TextView tvNeedHelp, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.guidelineBgImage = guidelineBgImage;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivSecurity = ivSecurity;
    this.mpinView = mpinView;
    this.nestedScrollView = nestedScrollView;
    this.tvNeedHelp = tvNeedHelp;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass implements this by storing the model, and setVariable routes BR.viewModel here.
   */
  public abstract void setViewModel(@Nullable SendMoneyUpiViewModel viewModel);

  @Nullable
  public SendMoneyUpiViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentUpiMpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUpiMpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpiMpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the next are the two places where inflation happens with this layout ID;
    // root and attachToRoot have the same meaning as in LayoutInflater.
    return ViewDataBinding.<FragmentUpiMpinBinding>inflateInternal(inflater, R.layout.fragment_upi_mpin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUpiMpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpiMpinBinding>inflateInternal(inflater, R.layout.fragment_upi_mpin, null, false, component);
  }

  public static FragmentUpiMpinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpiMpinBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of fragment_upi_mpin, because this layout ID is passed and the
    // result is cast to this type.
    return (FragmentUpiMpinBinding)bind(component, view, R.layout.fragment_upi_mpin);
  }
}
