/*
 * Base binding for the fragment_block_vpa layout. It holds the six views the layout exposes and a
 * bindable view model, and leaves setViewModel to the implementation. Every static inflate and
 * bind method resolves to that layout. The shorter overloads fill in the default binding
 * component.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.features.transfermoney.viewmodel.BlockVpaViewModel;
import com.zaldaVia.mobile.R;

public abstract class FragmentBlockVpaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView blockedUserTitle;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatEditText etVpaInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollVw;

  /**
   * Protected so the implementation can write it in setViewModel. getViewModel returns it and
   * yields null until a model is set.
   */
  @Bindable
  protected BlockVpaViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the implementation tracks;
   * FragmentBlockVpaBindingImpl passes 1.
   */
  public FragmentBlockVpaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView blockedUserTitle, AppCompatButton continueButton,
      AppCompatEditText etVpaInput, RecyclerView recyclerView, NestedScrollView scrollVw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.blockedUserTitle = blockedUserTitle;
    this.continueButton = continueButton;
    this.etVpaInput = etVpaInput;
    this.recyclerView = recyclerView;
    this.scrollVw = scrollVw;
  }

  public abstract void setViewModel(@Nullable BlockVpaViewModel viewModel);

  @Nullable
  public BlockVpaViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBlockVpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlockVpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. root and attachToRoot act as
    // they do for LayoutInflater.
    return ViewDataBinding.<FragmentBlockVpaBinding>inflateInternal(inflater, R.layout.fragment_block_vpa, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBlockVpaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlockVpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout without attaching it and without layout params
    // from a parent.
    return ViewDataBinding.<FragmentBlockVpaBinding>inflateInternal(inflater, R.layout.fragment_block_vpa, null, false, component);
  }

  public static FragmentBlockVpaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlockVpaBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view. The cast assumes the view is the root of
    // fragment_block_vpa.
    return (FragmentBlockVpaBinding)bind(component, view, R.layout.fragment_block_vpa);
  }
}
