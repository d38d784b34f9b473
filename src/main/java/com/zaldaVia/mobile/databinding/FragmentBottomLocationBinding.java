/*
 * Holds references to the seventeen views of the fragment_bottom_location layout: six
 * TextInputLayouts, six TextInputEditTexts, a Button and four TextViews. Callers get an instance
 * through the static inflate and bind methods; the overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which give
 * R.layout.fragment_bottom_location to ViewDataBinding.inflateInternal or bind. The fields are
 * final and set once in the constructor, so no view reference changes for the life of the binding.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zaldaVia.mobile.R;

public abstract class FragmentBottomLocationBinding extends ViewDataBinding {
  @NonNull
  public final Button btConfirmContinue;

  @NonNull
  public final TextInputEditText etArea;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etFlat;

  @NonNull
  public final TextInputEditText etPincode;

  @NonNull
  public final TextInputEditText etState;

  @NonNull
  public final TextInputEditText etStreet;

  @NonNull
  public final TextInputLayout tfArea;

  @NonNull
  public final TextInputLayout tfCity;

  @NonNull
  public final TextInputLayout tfFlat;

  @NonNull
  public final TextInputLayout tfPincode;

  @NonNull
  public final TextInputLayout tfState;

  @NonNull
  public final TextInputLayout tfStreet;

  @NonNull
  public final TextView tvAddressError;

  @NonNull
  public final TextView tvAddressLengthError;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvCancel;

  /**
   * The seventeen view parameters arrive in alphabetical order of field name and are assigned in
   * that order. A subclass must pass its views in exactly this sequence, because swapping two
   * arguments of the same type, such as two TextInputEditTexts, would still compile and would wire
   * the wrong field.
   */
  public FragmentBottomLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btConfirmContinue, TextInputEditText etArea,
      TextInputEditText etCity, TextInputEditText etFlat, TextInputEditText etPincode,
      TextInputEditText etState, TextInputEditText etStreet, TextInputLayout tfArea,
      TextInputLayout tfCity, TextInputLayout tfFlat, TextInputLayout tfPincode,
      TextInputLayout tfState, TextInputLayout tfStreet, TextView tvAddressError,
      TextView tvAddressLengthError, TextView tvAddressTitle, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirmContinue = btConfirmContinue;
    this.etArea = etArea;
    this.etCity = etCity;
    this.etFlat = etFlat;
    this.etPincode = etPincode;
    this.etState = etState;
    this.etStreet = etStreet;
    this.tfArea = tfArea;
    this.tfCity = tfCity;
    this.tfFlat = tfFlat;
    this.tfPincode = tfPincode;
    this.tfState = tfState;
    this.tfStreet = tfStreet;
    this.tvAddressError = tvAddressError;
    this.tvAddressLengthError = tvAddressLengthError;
    this.tvAddressTitle = tvAddressTitle;
    this.tvCancel = tvCancel;
  }

  /**
   * With attachToParent false, parent supplies layout parameters while the caller adds the root
   * view itself; with true, the root is added to parent at once.
   */
  @NonNull
  public static FragmentBottomLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, the same as calling the component overload with null and false.
   */
  @NonNull
  public static FragmentBottomLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_bottom_location.
   */
  @NonNull
  public static FragmentBottomLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomLocationBinding>inflateInternal(inflater, R.layout.fragment_bottom_location, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBottomLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomLocationBinding>inflateInternal(inflater, R.layout.fragment_bottom_location, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBottomLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the shared bind, which is called with the fixed layout id, to this type.
    return (FragmentBottomLocationBinding)bind(component, view, R.layout.fragment_bottom_location);
  }
}
