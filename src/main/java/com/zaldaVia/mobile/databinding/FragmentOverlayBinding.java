/*
 * Holds typed references to the five views of fragment_overlay. It also offers static ways to get
 * a binding for that layout, either by inflating the layout or by wrapping a view tree that is
 * already inflated. Each overload without a component argument forwards to its sibling with
 * DataBindingUtil's default component, and the sibling passes the layout id to ViewDataBinding,
 * which returns the concrete binding for that layout. The view fields are final and set once in
 * the constructor, so a binding keeps the views it was created with.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvOverlayText;

  /**
   * The subclass fills these from its bindings array; rootLayout receives slot 0, the layout's
   * root view.
   */
  public FragmentOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, Guideline guideline, ImageView imageView3,
      ConstraintLayout rootLayout, TextView tvOverlayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.guideline = guideline;
    this.imageView3 = imageView3;
    this.rootLayout = rootLayout;
    this.tvOverlayText = tvOverlayText;
  }

  @NonNull
  public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and false, the inflated root is left detached and its XML layout
    // parameters are not applied.
    return ViewDataBinding.<FragmentOverlayBinding>inflateInternal(inflater, R.layout.fragment_overlay, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root supplies layout parameters for the inflated view, and attachToRoot decides
    // whether it is also added to root.
    return ViewDataBinding.<FragmentOverlayBinding>inflateInternal(inflater, R.layout.fragment_overlay, root, attachToRoot, bindingComponent);
  }

  public static FragmentOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOverlayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of a fragment_overlay tree for this cast to succeed.
    return (FragmentOverlayBinding)bind(bindingComponent, view, R.layout.fragment_overlay);
  }
}
