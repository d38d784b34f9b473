/*
 * Holds typed references to the four views of the inc_recharge_list layout and offers static entry
 * points that inflate that layout or attach to a view already inflated from it. The overloads
 * without a component argument fetch DataBindingUtil.getDefaultComponent() and delegate to the
 * overload that calls ViewDataBinding.inflateInternal, or ViewDataBinding.bind for the bind pair.
 * Each entry point returns the concrete binding for this layout, whose constructor has already
 * filled every view field.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.mobile.R;

public abstract class IncRechargeListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constRecentLayout;

  @NonNull
  public final RecyclerView rvRechargeList;

  @NonNull
  public final AppCompatTextView tvListTitle;

  @NonNull
  public final AppCompatTextView tvRechargeViewAll;

  /**
   * Only stores the views handed in and passes _localFieldCount straight to ViewDataBinding; the
   * concrete binding passes 0 here.
   */
  public IncRechargeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constRecentLayout, RecyclerView rvRechargeList,
      AppCompatTextView tvListTitle, AppCompatTextView tvRechargeViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constRecentLayout = constRecentLayout;
    this.rvRechargeList = rvRechargeList;
    this.tvListTitle = tvListTitle;
    this.tvRechargeViewAll = tvRechargeViewAll;
  }

  @NonNull
  public static IncRechargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated layout takes its layout params from root but is not
    // added to it, and root may be null.
    return ViewDataBinding.<IncRechargeListBinding>inflateInternal(inflater, R.layout.inc_recharge_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncRechargeListBinding>inflateInternal(inflater, R.layout.inc_recharge_list, null, false, component);
  }

  public static IncRechargeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncRechargeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inc_recharge_list layout.
    return (IncRechargeListBinding)bind(component, view, R.layout.inc_recharge_list);
  }
}
