/*
 * Typed binding for the activity_edit_profile layout, exposing seventeen views: three CardViews,
 * nine TextViews, three image views, a ConstraintLayout and a NestedScrollView. The constructor
 * stores each view the subclass hands it, and every static factory reaches the library's bind or
 * inflateInternal with the activity_edit_profile layout id. Overloads without a component use
 * DataBindingUtil's default component. Overloads without a parent inflate with a null root and
 * leave attaching to the caller.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final CardView addressCardView;
  
  @NonNull
  public final AppCompatImageView check;
  
  @NonNull
  public final ConstraintLayout editProfileContainer;
  
  @NonNull
  public final CardView emailCardView;
  
  @NonNull
  public final TextView etAddress;
  
  @NonNull
  public final TextView etEmail;
  
  @NonNull
  public final TextView etName;
  
  @NonNull
  public final ImageView ivBack;
  
  @NonNull
  public final ImageView ivProfileImage;
  
  @NonNull
  public final CardView nameCardView;
  
  @NonNull
  public final NestedScrollView scrollContainer;
  
  @NonNull
  public final TextView textView1;
  
  @NonNull
  public final TextView tvMobileNumber;
  
  @NonNull
  public final TextView tvTitle;
  
  @NonNull
  public final TextView txtAddress;
  
  @NonNull
  public final TextView txtEmail;
  
  @NonNull
  public final TextView txtName;
  
  /**
   * Parameters arrive in the same alphabetical order as the fields, so a subclass must pass each
   * view in its matching position. Swapping two views of the same type, such as etEmail and
   * etName, would still compile but bind the wrong view.
   */
  public ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView addressCardView,
                                       AppCompatImageView check, ConstraintLayout editProfileContainer, CardView emailCardView,
                                       TextView etAddress, TextView etEmail, TextView etName, ImageView ivBack, ImageView ivProfileImage,
                                       CardView nameCardView, NestedScrollView scrollContainer, TextView textView1, TextView tvMobileNumber,
                                       TextView tvTitle, TextView txtAddress, TextView txtEmail, TextView txtName) {
    // _localFieldCount sizes the base class's table of observed fields; the implementation passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressCardView = addressCardView;
    this.check = check;
    this.editProfileContainer = editProfileContainer;
    this.emailCardView = emailCardView;
    this.etAddress = etAddress;
    this.etEmail = etEmail;
    this.etName = etName;
    this.ivBack = ivBack;
    this.ivProfileImage = ivProfileImage;
    this.nameCardView = nameCardView;
    this.scrollContainer = scrollContainer;
    this.textView1 = textView1;
    this.tvMobileNumber = tvMobileNumber;
    this.tvTitle = tvTitle;
    this.txtAddress = txtAddress;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
  }
  
  /**
   * Delegates to the two-argument overload with DataBindingUtil's default component, as every
   * overload without a component does.
   */
  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params for the layout's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
  
  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityEditProfileBinding)inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null root and attachToRoot false, so no parent layout params apply and the caller
    // must add the returned root view.
    return (ActivityEditProfileBinding)inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }
}
