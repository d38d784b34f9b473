/*
 * Typed binding for the activity_epharmacy layout, exposing a BottomNavigationView and a
 * FragmentContainerView. The constructor stores the two views the subclass hands it. Every static
 * factory reaches the library's bind or inflateInternal with the activity_epharmacy layout id,
 * filling in DataBindingUtil's default component where none is passed.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaldaVia.mobile.R;

public abstract class ActivityEpharmacyBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;
  
  @NonNull
  public final FragmentContainerView epNavHostFragment;
  
  /**
   * Parameters follow field order, bottomNavigation before epNavHostFragment; _localFieldCount is
   * the number of observed fields the subclass tracks.
   */
  public ActivityEpharmacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, FragmentContainerView epNavHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.epNavHostFragment = epNavHostFragment;
  }
  
  public static ActivityEpharmacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityEpharmacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the view is added to root; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityEpharmacyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEpharmacyBinding)bind(component, view, R.layout.activity_epharmacy);
  }
  
  @Deprecated
  @NonNull
  public static ActivityEpharmacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityEpharmacyBinding)inflateInternal(inflater, R.layout.activity_epharmacy, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivityEpharmacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ActivityEpharmacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null root and no attachment, leaving the caller to add the returned view to
    // a parent.
    return (ActivityEpharmacyBinding)inflateInternal(inflater, R.layout.activity_epharmacy, null, false, component);
  }
}
