/*
 * Gives typed access to the fragment_transfer_amount layout through two fields: a nested binding
 * of type BenificiaryDetailsBinding and a TextView. The static methods inflate the layout or wrap
 * an existing view, and the overloads without a component forward to the deprecated ones using
 * DataBindingUtil's default component.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class FragmentTransferAmountBinding extends ViewDataBinding {
  /**
   * Holds a binding object rather than a view, so callers reach the views inside it through this
   * field.
   */
  @NonNull
  public final BenificiaryDetailsBinding benificiaryDetails;

  @NonNull
  public final TextView btnTransfer;

  /**
   * The subclass supplies both references; the nested binding comes first, then the TextView.
   */
  public FragmentTransferAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BenificiaryDetailsBinding benificiaryDetails, TextView btnTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benificiaryDetails = benificiaryDetails;
    this.btnTransfer = btnTransfer;
  }

  public static FragmentTransferAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTransferAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferAmountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing tree, casting the result on the basis of this layout's resource id.
    return (FragmentTransferAmountBinding)bind(component, view, R.layout.fragment_transfer_amount);
  }

  @Deprecated
  @NonNull
  public static FragmentTransferAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentTransferAmountBinding)inflateInternal(inflater, R.layout.fragment_transfer_amount, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransferAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root itself.
    return (FragmentTransferAmountBinding)inflateInternal(inflater, R.layout.fragment_transfer_amount, null, false, component);
  }
}
