/*
 * Holds typed references to the views and nested bindings of the recharge-and-bill layout. It
 * creates an instance either by inflating that layout or by binding a view that was already
 * inflated from it. Each inflate or bind overload without a component argument passes
 * DataBindingUtil's default component on to the overload that takes one, and that overload hands
 * the layout id to ViewDataBinding. The concrete subclass then fills every final field through the
 * constructor. The nested binding fields give callers the views inside included layouts through
 * those layouts' own bindings.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zaldaVia.mobile.R;

public abstract class FragmentRechargeBillBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cntLytParent;

  @NonNull
  public final CommonHeaderBinding commonHeader;

  @NonNull
  public final ConstraintLayout constOperatorList;

  @NonNull
  public final AppCompatEditText etRechargeField;

  @NonNull
  public final IncRechargeNumberDetailsBinding incNumberDetail;

  @NonNull
  public final IncRechargeListBinding incOperatorList;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final ConstraintLayout operatorConstraint;

  @NonNull
  public final ViewPager2 plainsViewPagger;

  @NonNull
  public final ConstraintLayout rechargeConstraint;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final ViewHeaderRechargeClosedBinding viewHeaderRechargeClosed;

  @NonNull
  public final ConstraintLayout viewPagerConstraint;

  @NonNull
  public final ItemRechargeAndBillHeaderBinding walletDof;

  /**
   * Takes every view reference at once so all fields can stay final. _localFieldCount goes to
   * ViewDataBinding as the number of observed local fields; the implementation passes 4, one per
   * nested binding it listens to.
   */
  public FragmentRechargeBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cntLytParent, CommonHeaderBinding commonHeader,
      ConstraintLayout constOperatorList, AppCompatEditText etRechargeField,
      IncRechargeNumberDetailsBinding incNumberDetail, IncRechargeListBinding incOperatorList,
      LinearLayoutCompat linearLayout, ConstraintLayout operatorConstraint,
      ViewPager2 plainsViewPagger, ConstraintLayout rechargeConstraint, TabLayout tabLayout,
      TextView tvOperator, TextView tvRecharge, TextView tvState,
      ViewHeaderRechargeClosedBinding viewHeaderRechargeClosed, ConstraintLayout viewPagerConstraint,
      ItemRechargeAndBillHeaderBinding walletDof) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cntLytParent = cntLytParent;
    this.commonHeader = commonHeader;
    this.constOperatorList = constOperatorList;
    this.etRechargeField = etRechargeField;
    this.incNumberDetail = incNumberDetail;
    this.incOperatorList = incOperatorList;
    this.linearLayout = linearLayout;
    this.operatorConstraint = operatorConstraint;
    this.plainsViewPagger = plainsViewPagger;
    this.rechargeConstraint = rechargeConstraint;
    this.tabLayout = tabLayout;
    this.tvOperator = tvOperator;
    this.tvRecharge = tvRecharge;
    this.tvState = tvState;
    this.viewHeaderRechargeClosed = viewHeaderRechargeClosed;
    this.viewPagerConstraint = viewPagerConstraint;
    this.walletDof = walletDof;
  }

  @NonNull
  public static FragmentRechargeBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters have no container to be
    // resolved against; use the three-argument form when the container is known.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRechargeBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated tree is not added to root, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRechargeBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here: inflateInternal inflates fragment_recharge_bill and returns the
    // binding for the new root, cast to this type.
    return ViewDataBinding.<FragmentRechargeBillBinding>inflateInternal(inflater, R.layout.fragment_recharge_bill, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRechargeBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRechargeBillBinding>inflateInternal(inflater, R.layout.fragment_recharge_bill, null, false, component);
  }

  public static FragmentRechargeBillBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRechargeBillBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_recharge_bill; the cast holds only for a view
    // from that layout.
    return (FragmentRechargeBillBinding)bind(component, view, R.layout.fragment_recharge_bill);
  }
}
