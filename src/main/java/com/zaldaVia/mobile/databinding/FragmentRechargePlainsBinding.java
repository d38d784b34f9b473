/*
 * Holds the single RecyclerView of the fragment_recharge_plains layout. It creates an instance by
 * inflating that layout or by binding a view already inflated from it. Overloads without a
 * component forward with DataBindingUtil's default component.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.mobile.R;

public abstract class FragmentRechargePlainsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPlainsList;

  /**
   * _localFieldCount goes to ViewDataBinding; the implementation passes 0.
   */
  public FragmentRechargePlainsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPlainsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPlainsList = rvPlainsList;
  }

  @NonNull
  public static FragmentRechargePlainsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRechargePlainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, adding the root to its container is left to the caller.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRechargePlainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with this layout id.
    return ViewDataBinding.<FragmentRechargePlainsBinding>inflateInternal(inflater, R.layout.fragment_recharge_plains, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRechargePlainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRechargePlainsBinding>inflateInternal(inflater, R.layout.fragment_recharge_plains, null, false, component);
  }

  public static FragmentRechargePlainsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRechargePlainsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_recharge_plains.
    return (FragmentRechargePlainsBinding)bind(component, view, R.layout.fragment_recharge_plains);
  }
}
