/*
 * Follows the same pattern for powered_by_upi_layout: inflation produces the root view, and bind
 * wraps it, exposing nothing beyond getRoot.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaldaVia.mobile.R;

/**
 * View binding for powered_by_upi_layout. It exposes only the root view.
 */
public final class PoweredByUpiLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PoweredByUpiLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PoweredByUpiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root gets no layout params from a parent until
    // a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoweredByUpiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.powered_by_upi_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoweredByUpiLayoutBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the @NonNull annotation alone does not stop it at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PoweredByUpiLayoutBinding(rootView);
  }
}
