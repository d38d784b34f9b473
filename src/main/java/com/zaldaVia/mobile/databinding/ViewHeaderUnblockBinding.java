/*
 * Typed handle for the view_header_unblock layout under data binding, exposing its single view as
 * viewHeaderUnblockRoot. The inflate and bind overloads that take no component supply
 * DataBindingUtil's default component and forward to the deprecated variants. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.view_header_unblock, which
 * yield the concrete binding data binding creates for that layout.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class ViewHeaderUnblockBinding extends ViewDataBinding {
  @NonNull
  public final View viewHeaderUnblockRoot;

  /**
   * _localFieldCount is how many observable slots the concrete subclass watches; the view is
   * stored once and never reassigned.
   */
  public ViewHeaderUnblockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewHeaderUnblockRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewHeaderUnblockRoot = viewHeaderUnblockRoot;
  }

  @NonNull
  public static ViewHeaderUnblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHeaderUnblockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and uses default layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHeaderUnblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewHeaderUnblockBinding>inflateInternal(inflater, R.layout.view_header_unblock, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewHeaderUnblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false; otherwise the inflated view is added to
    // root.
    return ViewDataBinding.<ViewHeaderUnblockBinding>inflateInternal(inflater, R.layout.view_header_unblock, root, attachToRoot, component);
  }

  public static ViewHeaderUnblockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHeaderUnblockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from R.layout.view_header_unblock; a view of another layout binds
    // to a different type.
    return (ViewHeaderUnblockBinding)bind(component, view, R.layout.view_header_unblock);
  }
}
