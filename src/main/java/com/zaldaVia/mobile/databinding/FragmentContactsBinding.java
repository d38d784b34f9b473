/*
 * Gives typed access to the views of the fragment_contacts layout: a header with a cancel icon and
 * title, a tab strip above a ViewPager2, and a group dialog card holding a title, a text input, a
 * message and two action texts. The static inflate and bind methods pass the work to
 * ViewDataBinding and DataBindingUtil, which pick the concrete subclass by layout id and hand it
 * the mapped views through the constructor. Every field is final and set once there, so a binding
 * always points at the view tree it was built from.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zaldaVia.mobile.R;

public abstract class FragmentContactsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnGroupDialogNegative;

  @NonNull
  public final TextView btnGroupDialogPositive;

  @NonNull
  public final CardView cardGroupDialog;

  @NonNull
  public final ConstraintLayout clContainerExternal;

  @NonNull
  public final ConstraintLayout clContainerInternal;

  @NonNull
  public final ConstraintLayout clGroupDialog;

  @NonNull
  public final ConstraintLayout clGroupDialogContainer;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final EditText edittextGroupDialogInput;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textviewGroupDialogMessage;

  @NonNull
  public final TextView textviewGroupDialogTitle;

  @NonNull
  public final TextView txtVwTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Views arrive in this fixed parameter order, already cast by the subclass from its mapped view
   * array; _localFieldCount tells the base class how many observable slots to track.
   */
  public FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, TextView btnGroupDialogNegative, TextView btnGroupDialogPositive,
      CardView cardGroupDialog, ConstraintLayout clContainerExternal,
      ConstraintLayout clContainerInternal, ConstraintLayout clGroupDialog,
      ConstraintLayout clGroupDialogContainer, ConstraintLayout clHeader,
      EditText edittextGroupDialogInput, TabLayout tabLayout, TextView textviewGroupDialogMessage,
      TextView textviewGroupDialogTitle, TextView txtVwTitle, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnGroupDialogNegative = btnGroupDialogNegative;
    this.btnGroupDialogPositive = btnGroupDialogPositive;
    this.cardGroupDialog = cardGroupDialog;
    this.clContainerExternal = clContainerExternal;
    this.clContainerInternal = clContainerInternal;
    this.clGroupDialog = clGroupDialog;
    this.clGroupDialogContainer = clGroupDialogContainer;
    this.clHeader = clHeader;
    this.edittextGroupDialogInput = edittextGroupDialogInput;
    this.tabLayout = tabLayout;
    this.textviewGroupDialogMessage = textviewGroupDialogMessage;
    this.textviewGroupDialogTitle = textviewGroupDialogTitle;
    this.txtVwTitle = txtVwTitle;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, so a component set through
    // DataBindingUtil.setDefaultComponent applies here as well.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // and the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, null, false, component);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // With a parent given, the root's layout params come from root; attachToParent true also adds
    // the inflated view to it.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, root, attachToParent, component);
  }

  public static FragmentContactsBinding bind(@NonNull View view) {
    // view must be the root of a fragment_contacts tree inflated earlier; the default component is
    // used as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for this layout id and returns it as the general type, hence
    // the cast.
    return (FragmentContactsBinding)bind(component, view, R.layout.fragment_contacts);
  }
}
