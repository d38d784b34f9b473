/*
 * Gives typed access to the language list item's root ConstraintLayout and its TextView, and
 * provides static ways to inflate language_item_layout or to attach to a view already inflated
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id.
 * Every bind overload ends in ViewDataBinding.bind. The shorter forms supply DataBindingUtil's
 * default component.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class LanguageItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cntLytLanguage;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Both view fields are final and set only here, so a binding always points at the same two views
   * for its whole life.
   */
  public LanguageItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cntLytLanguage, TextView tvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cntLytLanguage = cntLytLanguage;
    this.tvLanguage = tvLanguage;
  }

  @NonNull
  public static LanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the new view to root, so root must then be
    // non-null; when false, root only supplies layout params.
    return ViewDataBinding.<LanguageItemLayoutBinding>inflateInternal(inflater, R.layout.language_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LanguageItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LanguageItemLayoutBinding>inflateInternal(inflater, R.layout.language_item_layout, null, false, component);
  }

  public static LanguageItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanguageItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding for language_item_layout;
    // passing a view from another layout is not guarded here.
    return (LanguageItemLayoutBinding)bind(component, view, R.layout.language_item_layout);
  }
}
