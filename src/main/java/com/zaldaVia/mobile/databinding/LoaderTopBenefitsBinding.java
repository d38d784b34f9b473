/*
 * Gives typed access to the top-benefits loader's wrapping LinearLayout, and offers static ways to
 * inflate loader_top_benefits or bind to an existing view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. Every bind overload ends in
 * ViewDataBinding.bind. Overloads without a component supply DataBindingUtil's default.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class LoaderTopBenefitsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loaderWrapper;

  public LoaderTopBenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loaderWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and assigned once, so the binding keeps the same wrapper view for its lifetime.
    this.loaderWrapper = loaderWrapper;
  }

  @NonNull
  public static LoaderTopBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoaderTopBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoaderTopBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null because LayoutInflater adds the new view to
    // it.
    return ViewDataBinding.<LoaderTopBenefitsBinding>inflateInternal(inflater, R.layout.loader_top_benefits, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoaderTopBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached view, so adding it to a hierarchy is left to the caller.
    return ViewDataBinding.<LoaderTopBenefitsBinding>inflateInternal(inflater, R.layout.loader_top_benefits, null, false, component);
  }

  public static LoaderTopBenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoaderTopBenefitsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from loader_top_benefits.
    return (LoaderTopBenefitsBinding)bind(component, view, R.layout.loader_top_benefits);
  }
}
