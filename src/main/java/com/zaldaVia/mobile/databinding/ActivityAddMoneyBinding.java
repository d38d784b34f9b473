/*
 * Typed binding for the activity_add_money layout, exposing its single ConstraintLayout,
 * fragmentContainer. Every factory method ends in the library's bind or inflateInternal with that
 * layout id. Overloads without a component supply DataBindingUtil's default component, and
 * overloads without a parent inflate with a null root and no attachment.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class ActivityAddMoneyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fragmentContainer;
    
  /**
   * _localFieldCount sizes the base class's table of observed fields; the implementation passes 0.
   */
  public ActivityAddMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
     this.fragmentContainer = fragmentContainer;
  }

  
  /**
   * Wraps a view already inflated from activity_add_money, using the default component.
   */
  public static ActivityAddMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
      
  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  
  @Deprecated
  public static ActivityAddMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddMoneyBinding)bind(component, view, R.layout.activity_add_money);
  }
    
  @Deprecated
  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAddMoneyBinding)inflateInternal(inflater, R.layout.activity_add_money, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
      
  @Deprecated
  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root, no parent layout params apply to the layout's top view and nothing is
    // attached, so the caller must add the returned root view itself.
    return (ActivityAddMoneyBinding)inflateInternal(inflater, R.layout.activity_add_money, null, false, component);
  }
}
