/*
 * Holds references to the seven views of the fragment_bottom_image_picker layout: two
 * ConstraintLayouts, two ImageViews and three TextViews. Callers obtain an instance through the
 * static inflate and bind methods; the overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which pass
 * R.layout.fragment_bottom_image_picker to ViewDataBinding. FragmentBottomImagePickerBindingImpl
 * extends this class and supplies the views.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentBottomImagePickerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final ConstraintLayout clGallery;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvImagePickerTitle;

  /**
   * Parameters follow alphabetical field order; FragmentBottomImagePickerBindingImpl passes its
   * bindings slots in this same order, so adding a view means updating both.
   */
  public FragmentBottomImagePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCamera, ConstraintLayout clGallery,
      ImageView ivCamera, ImageView ivGallery, TextView tvCamera, TextView tvGallery,
      TextView tvImagePickerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCamera = clCamera;
    this.clGallery = clGallery;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
    this.tvImagePickerTitle = tvImagePickerTitle;
  }

  /**
   * With attachToParent false, parent supplies layout parameters while the caller adds the root
   * itself.
   */
  @NonNull
  public static FragmentBottomImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBottomImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to an existing view inflated from this layout.
   */
  @NonNull
  public static FragmentBottomImagePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomImagePickerBinding>inflateInternal(inflater, R.layout.fragment_bottom_image_picker, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBottomImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the one-argument inflate.
    return ViewDataBinding.<FragmentBottomImagePickerBinding>inflateInternal(inflater, R.layout.fragment_bottom_image_picker, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBottomImagePickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBottomImagePickerBinding)bind(component, view, R.layout.fragment_bottom_image_picker);
  }
}
