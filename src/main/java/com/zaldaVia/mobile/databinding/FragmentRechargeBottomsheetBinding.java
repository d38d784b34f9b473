/*
 * Holds typed references to the views of the recharge bottom sheet layout. It creates an instance
 * by inflating fragment_recharge_bottomsheet or by binding a view already inflated from it.
 * Overloads without a component use DataBindingUtil's default component and forward to the
 * overloads that take one, which pass the layout id to ViewDataBinding.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.mobile.R;

public abstract class FragmentRechargeBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainerInternal;

  @NonNull
  public final ConstraintLayout cntLytParent;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final RecyclerView recyclerViewRechargeList;

  @NonNull
  public final AppCompatTextView tvListTitle;

  /**
   * All view fields are final and set once here; _localFieldCount is the number of observed
   * fields, and the implementation passes 0.
   */
  public FragmentRechargeBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContainerInternal, ConstraintLayout cntLytParent,
      AppCompatImageView imgClose, RecyclerView recyclerViewRechargeList,
      AppCompatTextView tvListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainerInternal = clContainerInternal;
    this.cntLytParent = cntLytParent;
    this.imgClose = imgClose;
    this.recyclerViewRechargeList = recyclerViewRechargeList;
    this.tvListTitle = tvListTitle;
  }

  @NonNull
  public static FragmentRechargeBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout parameters are not resolved against a container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRechargeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the caller must add the returned root to its container itself.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRechargeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, cast to this type.
    return ViewDataBinding.<FragmentRechargeBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_recharge_bottomsheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRechargeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRechargeBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_recharge_bottomsheet, null, false, component);
  }

  public static FragmentRechargeBottomsheetBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRechargeBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_recharge_bottomsheet.
    return (FragmentRechargeBottomsheetBinding)bind(component, view, R.layout.fragment_recharge_bottomsheet);
  }
}
