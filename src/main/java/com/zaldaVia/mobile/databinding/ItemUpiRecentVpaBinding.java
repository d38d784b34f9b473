/*
 * Wraps the item_upi_recent_vpa layout as a view-binding handle with three text views and a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind looks up each view by
 * id in a fixed order and creates the instance only when all three are found. Otherwise it throws
 * a NullPointerException, so a layout edit that drops or renames one of these views fails at bind
 * time.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaVia.mobile.R;

public final class ItemUpiRecentVpaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUserProfile;

  @NonNull
  public final AppCompatTextView tvVpa;

  private ItemUpiRecentVpaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvUserProfile,
      @NonNull AppCompatTextView tvVpa) {
    this.rootView = rootView;
    this.tvUserName = tvUserName;
    this.tvUserProfile = tvUserProfile;
    this.tvVpa = tvVpa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpiRecentVpaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpiRecentVpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards still gives the root the
    // parent's layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_upi_recent_vpa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpiRecentVpaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id holding the first view
    // not found. For example, if only tvVpa is absent, id is R.id.tvVpa.
    missingId: {
      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserProfile;
      AppCompatTextView tvUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfile == null) {
        break missingId;
      }

      id = R.id.tvVpa;
      AppCompatTextView tvVpa = ViewBindings.findChildViewById(rootView, id);
      if (tvVpa == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new ItemUpiRecentVpaBinding((ConstraintLayout) rootView, tvUserName, tvUserProfile,
          tvVpa);
    }
    // The message holds the full resource name, for example "com.zaldaVia.mobile:id/tvVpa".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
