package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentScratchCardBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar layoutOfferLoading;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView scratchCardCancel;

  @NonNull
  public final ImageView scratchCardImage;

  @NonNull
  public final Button scratchCardRedeem;


  protected FragmentScratchCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar layoutOfferLoading,
      ConstraintLayout rootLayout,
      ImageView scratchCardCancel,
      ImageView scratchCardImage,
      Button scratchCardRedeem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOfferLoading = layoutOfferLoading;
    this.rootLayout = rootLayout;
    this.scratchCardCancel = scratchCardCancel;
    this.scratchCardImage = scratchCardImage;
    this.scratchCardRedeem = scratchCardRedeem;
  }

  @NonNull
  public static FragmentScratchCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_scratch_card, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentScratchCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScratchCardBinding>inflateInternal(inflater, R.layout.fragment_scratch_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScratchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_scratch_card, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentScratchCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentScratchCardBinding>inflateInternal(inflater, R.layout.fragment_scratch_card, null, false, component);
  }

  public static FragmentScratchCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentScratchCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScratchCardBinding)bind(component, view, R.layout.fragment_scratch_card);
  }
}
