/*
 * Abstract data-binding class for item_notification_new that exposes nine views and two bindable
 * variables, a NotificationClickListner and a NewNotification. The static inflate and bind
 * factories forward to ViewDataBinding.inflateInternal or bind with the layout id, and the ones
 * without a component use DataBindingUtil's default component. The framework returns the concrete
 * subclass, which implements the two setters.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.notification.model.NewNotification;
import com.zaldaVia.features.notification.view.NotificationClickListner;
import com.zaldaVia.mobile.R;

public abstract class ItemNotificationNewBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivNotificationIcon;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAction2;

  @NonNull
  public final TextView tvNotificationSubTitle;

  @NonNull
  public final TextView tvNotificationTime;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final View verticalLineView;

  @Bindable
  protected NotificationClickListner mClickListener;

  @Bindable
  protected NewNotification mNotification;

  /**
   * _localFieldCount comes from the subclass as the number of observable fields it tracks; the
   * view arguments are kept as final fields.
   */
  public ItemNotificationNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView ivForward, ImageView ivNotificationIcon, TextView tvAction,
      TextView tvAction2, TextView tvNotificationSubTitle, TextView tvNotificationTime,
      TextView tvNotificationTitle, View verticalLineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.ivForward = ivForward;
    this.ivNotificationIcon = ivNotificationIcon;
    this.tvAction = tvAction;
    this.tvAction2 = tvAction2;
    this.tvNotificationSubTitle = tvNotificationSubTitle;
    this.tvNotificationTime = tvNotificationTime;
    this.tvNotificationTitle = tvNotificationTitle;
    this.verticalLineView = verticalLineView;
  }

  /**
   * Left to the concrete binding; getClickListener returns whatever value that setter last stored
   * in mClickListener.
   */
  public abstract void setClickListener(@Nullable NotificationClickListner clickListener);

  @Nullable
  public NotificationClickListner getClickListener() {
    return mClickListener;
  }

  /**
   * Left to the concrete binding; getNotification returns the value last stored in mNotification.
   */
  public abstract void setNotification(@Nullable NewNotification notification);

  @Nullable
  public NewNotification getNotification() {
    return mNotification;
  }

  @NonNull
  public static ItemNotificationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotificationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root, and the layout id decides
    // which concrete binding is built.
    return ViewDataBinding.<ItemNotificationNewBinding>inflateInternal(inflater, R.layout.item_notification_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotificationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<ItemNotificationNewBinding>inflateInternal(inflater, R.layout.item_notification_new, null, false, component);
  }

  public static ItemNotificationNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_notification_new.
    return (ItemNotificationNewBinding)bind(component, view, R.layout.item_notification_new);
  }
}
