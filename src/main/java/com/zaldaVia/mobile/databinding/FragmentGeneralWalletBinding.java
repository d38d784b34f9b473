/*
 * Exposes final, typed references to four views of the fragment_general_wallet layout: a plain
 * view, an included ViewCategoryRangeFilterBinding, a RecyclerView and a ShimmerFrameLayout. Every
 * bind and inflate factory passes the same layout resource to ViewDataBinding and casts the
 * result. The shorter overloads fill in DataBindingUtil's default component and then call the
 * longer ones.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zaldaVia.mobile.R;

public abstract class FragmentGeneralWalletBinding extends ViewDataBinding {
  @NonNull
  public final View blankView;

  @NonNull
  public final ViewCategoryRangeFilterBinding filterView;

  @NonNull
  public final RecyclerView generalWalletRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  /**
   * Only stores the views the subclass has already resolved, and hands _localFieldCount to the
   * base class unchanged.
   */
  public FragmentGeneralWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blankView, ViewCategoryRangeFilterBinding filterView,
      RecyclerView generalWalletRecyclerView, ShimmerFrameLayout shimmerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blankView = blankView;
    this.filterView = filterView;
    this.generalWalletRecyclerView = generalWalletRecyclerView;
    this.shimmerView = shimmerView;
  }

  /**
   * Binds a view that is already inflated, using whatever default component was set through
   * DataBindingUtil.
   */
  public static FragmentGeneralWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGeneralWalletBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns a plain ViewDataBinding.
    return (FragmentGeneralWalletBinding)bind(component, view, R.layout.fragment_general_wallet);
  }

  @NonNull
  public static FragmentGeneralWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static FragmentGeneralWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGeneralWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGeneralWalletBinding)inflateInternal(inflater, R.layout.fragment_general_wallet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGeneralWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no parent layout parameters until a
    // caller adds it somewhere.
    return (FragmentGeneralWalletBinding)inflateInternal(inflater, R.layout.fragment_general_wallet, null, false, component);
  }
}
