/*
 * Abstract binding for the item_all_banks layout, holding its image view and bank-name text view.
 * It declares no bindable variables, so callers fill the views directly. The inflate and bind
 * factories add the default component and hand the layout ID to ViewDataBinding, which creates the
 * concrete binding.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

@SuppressWarnings("unused")
public abstract class ItemAllBanksBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final TextView tvBankName;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing in this layout is observed.
   */
  public ItemAllBanksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView12, TextView tvBankName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView12 = imageView12;
    this.tvBankName = tvBankName;
  }

  @NonNull
  public static ItemAllBanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAllBanksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllBanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID decides which binding class ViewDataBinding returns.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_all_banks, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAllBanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller places the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_all_banks, null, false, component);
  }

  public static ItemAllBanksBinding bind(@NonNull View view) {
    // For a view already inflated from item_all_banks.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllBanksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view built from the item_all_banks layout.
    return (ItemAllBanksBinding)bind(component, view, R.layout.item_all_banks);
  }
}
