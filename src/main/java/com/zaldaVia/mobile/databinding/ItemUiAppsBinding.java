/*
 * Declares the typed handle for the item_ui_apps layout, exposing its icon ImageView and its
 * checkable title text view as final fields. It has no bindable variables. A concrete subclass
 * fills the fields, and callers get an instance either by inflating a new view tree or by binding
 * one that already exists. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the versions that take one.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemUiAppsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final AppCompatCheckedTextView tvTitle;

  /**
   * _localFieldCount goes straight to the base class. The subclass passes 0 because it observes
   * nothing.
   */
  public ItemUiAppsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, AppCompatCheckedTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemUiAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUiAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUiAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUiAppsBinding>inflateInternal(inflater, com.zaldaVia.mobile.R.layout.item_ui_apps, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUiAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller must add the returned root to a container itself.
    return ViewDataBinding.<ItemUiAppsBinding>inflateInternal(inflater, com.zaldaVia.mobile.R.layout.item_ui_apps, null, false, component);
  }

  public static ItemUiAppsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUiAppsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUiAppsBinding)bind(component, view, com.zaldaVia.mobile.R.layout.item_ui_apps);
  }
}
