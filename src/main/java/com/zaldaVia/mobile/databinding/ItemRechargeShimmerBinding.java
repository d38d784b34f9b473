/*
 * Holds typed references to the views of the item_recharge_shimmer layout, so callers reach each
 * placeholder without looking it up by id. The fields are four row containers, each with contact
 * image, name and mobile number parts as ConstraintLayouts, ShimmerFrameLayouts and plain Views.
 * The static inflate methods inflate R.layout.item_recharge_shimmer through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Both return an
 * instance of this abstract type, and the concrete ItemRechargeShimmerBindingImpl fills every
 * field through the constructor. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zaldaVia.mobile.R;

public abstract class ItemRechargeShimmerBinding extends ViewDataBinding {
  /**
   * Root container of the layout; the subclass passes binding slot 0, the inflated root, for this
   * field.
   */
  @NonNull
  public final ConstraintLayout clShimmerContact;

  /**
   * constaint1 to constaint4 are the row containers; the subclass fills them from slots 1, 9, 17
   * and 25, the first slot of each row's block of ids.
   */
  @NonNull
  public final ConstraintLayout constaint1;

  @NonNull
  public final ConstraintLayout constaint2;

  @NonNull
  public final ConstraintLayout constaint3;

  @NonNull
  public final ConstraintLayout constaint4;

  /**
   * Filled from slots 4, 12, 20 and 27 for the four rows.
   */
  @NonNull
  public final ConstraintLayout constraintContact;

  @NonNull
  public final ConstraintLayout constraintContact1;

  @NonNull
  public final ConstraintLayout constraintContact2;

  @NonNull
  public final ConstraintLayout constraintContact3;

  /**
   * Filled from slots 2, 10, 18 and 26 for the four rows.
   */
  @NonNull
  public final ConstraintLayout constraintImgContact;

  @NonNull
  public final ConstraintLayout constraintImgContact1;

  @NonNull
  public final ConstraintLayout constraintImgContact2;

  @NonNull
  public final ConstraintLayout constraintImgContact3;

  /**
   * Shimmer wrappers for the contact image, filled from slots 5, 13, 21 and 28.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContactImg;

  @NonNull
  public final ShimmerFrameLayout shimmerContactImg1;

  @NonNull
  public final ShimmerFrameLayout shimmerContactImg2;

  @NonNull
  public final ShimmerFrameLayout shimmerContactImg3;

  /**
   * Shimmer wrappers for the mobile number, filled from slots 7, 15, 23 and 30.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerMobileNumber;

  @NonNull
  public final ShimmerFrameLayout shimmerMobileNumber1;

  @NonNull
  public final ShimmerFrameLayout shimmerMobileNumber2;

  @NonNull
  public final ShimmerFrameLayout shimmerMobileNumber3;

  /**
   * Typed as View, not TextView, and bound to the ids text_view_contact_name to
   * text_view_contact_name3 in slots 6, 14, 22 and 29.
   */
  @NonNull
  public final View textViewContactName;

  @NonNull
  public final View textViewContactName1;

  @NonNull
  public final View textViewContactName2;

  @NonNull
  public final View textViewContactName3;

  /**
   * Only three of these exist, filled from slots 3, 11 and 19; the fourth row's block has no entry
   * for this view.
   */
  @NonNull
  public final View tvContactImg;

  @NonNull
  public final View tvContactImg1;

  @NonNull
  public final View tvContactImg2;

  /**
   * Filled from slots 8, 16, 24 and 31.
   */
  @NonNull
  public final View tvMobileNumber;

  @NonNull
  public final View tvMobileNumber1;

  @NonNull
  public final View tvMobileNumber2;

  @NonNull
  public final View tvMobileNumber3;

  /**
   * Stores each reference exactly as passed. The subclass supplies the arguments by position from
   * its bindings array, so their order must match this parameter list. _localFieldCount is the
   * number of observables the base class tracks, and the subclass passes 0.
   */
  public ItemRechargeShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clShimmerContact, ConstraintLayout constaint1, ConstraintLayout constaint2,
      ConstraintLayout constaint3, ConstraintLayout constaint4, ConstraintLayout constraintContact,
      ConstraintLayout constraintContact1, ConstraintLayout constraintContact2,
      ConstraintLayout constraintContact3, ConstraintLayout constraintImgContact,
      ConstraintLayout constraintImgContact1, ConstraintLayout constraintImgContact2,
      ConstraintLayout constraintImgContact3, ShimmerFrameLayout shimmerContactImg,
      ShimmerFrameLayout shimmerContactImg1, ShimmerFrameLayout shimmerContactImg2,
      ShimmerFrameLayout shimmerContactImg3, ShimmerFrameLayout shimmerMobileNumber,
      ShimmerFrameLayout shimmerMobileNumber1, ShimmerFrameLayout shimmerMobileNumber2,
      ShimmerFrameLayout shimmerMobileNumber3, View textViewContactName, View textViewContactName1,
      View textViewContactName2, View textViewContactName3, View tvContactImg, View tvContactImg1,
      View tvContactImg2, View tvMobileNumber, View tvMobileNumber1, View tvMobileNumber2,
      View tvMobileNumber3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clShimmerContact = clShimmerContact;
    this.constaint1 = constaint1;
    this.constaint2 = constaint2;
    this.constaint3 = constaint3;
    this.constaint4 = constaint4;
    this.constraintContact = constraintContact;
    this.constraintContact1 = constraintContact1;
    this.constraintContact2 = constraintContact2;
    this.constraintContact3 = constraintContact3;
    this.constraintImgContact = constraintImgContact;
    this.constraintImgContact1 = constraintImgContact1;
    this.constraintImgContact2 = constraintImgContact2;
    this.constraintImgContact3 = constraintImgContact3;
    this.shimmerContactImg = shimmerContactImg;
    this.shimmerContactImg1 = shimmerContactImg1;
    this.shimmerContactImg2 = shimmerContactImg2;
    this.shimmerContactImg3 = shimmerContactImg3;
    this.shimmerMobileNumber = shimmerMobileNumber;
    this.shimmerMobileNumber1 = shimmerMobileNumber1;
    this.shimmerMobileNumber2 = shimmerMobileNumber2;
    this.shimmerMobileNumber3 = shimmerMobileNumber3;
    this.textViewContactName = textViewContactName;
    this.textViewContactName1 = textViewContactName1;
    this.textViewContactName2 = textViewContactName2;
    this.textViewContactName3 = textViewContactName3;
    this.tvContactImg = tvContactImg;
    this.tvContactImg1 = tvContactImg1;
    this.tvContactImg2 = tvContactImg2;
    this.tvMobileNumber = tvMobileNumber;
    this.tvMobileNumber1 = tvMobileNumber1;
    this.tvMobileNumber2 = tvMobileNumber2;
    this.tvMobileNumber3 = tvMobileNumber3;
  }

  /**
   * With attachToRoot true the inflated view is added to root. Otherwise root only supplies layout
   * params for the XML attributes.
   */
  @NonNull
  public static ItemRechargeShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRechargeShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout id and returns the binding object attached to the new view tree.
    return ViewDataBinding.<ItemRechargeShimmerBinding>inflateInternal(inflater, R.layout.item_recharge_shimmer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout params from XML are not resolved against a
   * container.
   */
  @NonNull
  public static ItemRechargeShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRechargeShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRechargeShimmerBinding>inflateInternal(inflater, R.layout.item_recharge_shimmer, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_recharge_shimmer, using the default component.
   */
  public static ItemRechargeShimmerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeShimmerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to build for the view.
    return (ItemRechargeShimmerBinding)bind(component, view, R.layout.item_recharge_shimmer);
  }
}
