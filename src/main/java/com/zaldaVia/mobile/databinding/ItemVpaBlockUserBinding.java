/*
 * Declares the typed view holder for the row layout item_vpa_block_user. It keeps the three text
 * views from that layout and the three bindable variables the row shows, while the concrete
 * subclass decides how setting those variables refreshes the views. Instances come only from the
 * static inflate and bind factories. Each of them routes into ViewDataBinding.inflateInternal or
 * bind with the same layout resource, so callers get whatever implementation the data binding
 * component maps to that layout.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.transfermoney.model.BlockedUser;
import com.zaldaVia.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ItemVpaBlockUserBinding extends ViewDataBinding {
  @Bindable
  protected BlockedUser mBlockedUser;

  @Bindable
  protected Boolean mIsLast;

  /**
   * Callback that receives the row's BlockedUser; it stays null until set, and the getter returns
   * it as stored.
   */
  @Bindable
  protected Function1<BlockedUser, Unit> mOnUnblockUser;

  @NonNull
  public final TextView unblock;

  @NonNull
  public final TextView vpaId;

  @NonNull
  public final TextView vpaName;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * slots the subclass watches.
   */
  public ItemVpaBlockUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView unblock, TextView vpaId, TextView vpaName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unblock = unblock;
    this.vpaId = vpaId;
    this.vpaName = vpaName;
  }

  public abstract void setBlockedUser(@Nullable BlockedUser blockedUser);

  @Nullable
  public BlockedUser getBlockedUser() {
    return mBlockedUser;
  }

  public abstract void setIsLast(@Nullable Boolean isLast);

  @Nullable
  public Boolean getIsLast() {
    return mIsLast;
  }

  public abstract void setOnUnblockUser(@Nullable Function1<BlockedUser, Unit> onUnblockUser);

  @Nullable
  public Function1<BlockedUser, Unit> getOnUnblockUser() {
    return mOnUnblockUser;
  }

  @NonNull
  public static ItemVpaBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot follow LayoutInflater rules, so
    // attachToRoot true adds the row to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVpaBlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVpaBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVpaBlockUserBinding>inflateInternal(inflater, R.layout.item_vpa_block_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVpaBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVpaBlockUserBinding>inflateInternal(inflater, R.layout.item_vpa_block_user, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_vpa_block_user instead of inflating a new one.
   */
  public static ItemVpaBlockUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVpaBlockUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVpaBlockUserBinding)bind(component, view, R.layout.item_vpa_block_user);
  }
}
