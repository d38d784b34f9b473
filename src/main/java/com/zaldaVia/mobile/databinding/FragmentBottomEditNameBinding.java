/*
 * Holds direct references to the seven views of the fragment_bottom_edit_name layout (two
 * TextInputLayouts, two TextInputEditTexts, a Button and two TextViews), so callers reach them
 * without findViewById. The static inflate and bind methods are the entry points: the shorter
 * overloads add DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads,
 * which hand R.layout.fragment_bottom_edit_name to ViewDataBinding.
 * FragmentBottomEditNameBindingImpl extends this class and feeds the constructor from its mapped
 * view array.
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

public abstract class FragmentBottomEditNameBinding extends ViewDataBinding {
  @NonNull
  public final Button btConfirmContinue;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputLayout tfFirstName;

  @NonNull
  public final TextInputLayout tfLatName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEditNameTitle;

  /**
   * Each view is stored once in a final field, so it cannot be swapped after construction;
   * _localFieldCount goes to the superclass untouched.
   */
  public FragmentBottomEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btConfirmContinue, TextInputEditText etFirstName, TextInputEditText etLastName,
      TextInputLayout tfFirstName, TextInputLayout tfLatName, TextView tvCancel,
      TextView tvEditNameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirmContinue = btConfirmContinue;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.tfFirstName = tfFirstName;
    this.tfLatName = tfLatName;
    this.tvCancel = tvCancel;
    this.tvEditNameTitle = tvEditNameTitle;
  }

  /**
   * With attachToParent false, parent only supplies layout parameters and the caller adds the root
   * view itself.
   */
  @NonNull
  public static FragmentBottomEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentBottomEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentBottomEditNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both inflate paths end in inflateInternal with this fixed layout id, which keeps the
    // returned binding tied to fragment_bottom_edit_name.
    return ViewDataBinding.<FragmentBottomEditNameBinding>inflateInternal(inflater, R.layout.fragment_bottom_edit_name, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBottomEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomEditNameBinding>inflateInternal(inflater, R.layout.fragment_bottom_edit_name, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBottomEditNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBottomEditNameBinding)bind(component, view, R.layout.fragment_bottom_edit_name);
  }
}
