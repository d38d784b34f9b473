/*
 * Gives typed access to the views of the fragment_support layout: navigation and notification
 * icons, an unread-count label, several text labels, and a RecyclerView. The static methods create
 * an instance either by inflating the layout or by wrapping an already inflated view; the
 * overloads without a component supply DataBindingUtil's default component and forward to the
 * deprecated ones. The constructor stores the views a subclass has mapped, in parameter order.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.mobile.R;

public abstract class FragmentSupportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backNav;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final ImageView chat;

  @NonNull
  public final TextView faqLabel;

  @NonNull
  public final ImageView homeNotification;

  @NonNull
  public final TextView supportLabel;

  /**
   * The list view is exposed directly, so the caller must set its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView supportRecyclerView;

  @NonNull
  public final TextView supportTitle;

  @NonNull
  public final TextView tvNotificationUnreadCount;

  /**
   * Positional arguments: four are ImageViews and five are TextViews, so the subclass must pass
   * them in exactly this order or fields will hold the wrong views.
   */
  public FragmentSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backNav, ImageView cancelBtn, TextView categoryLabel, ImageView chat,
      TextView faqLabel, ImageView homeNotification, TextView supportLabel,
      RecyclerView supportRecyclerView, TextView supportTitle, TextView tvNotificationUnreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backNav = backNav;
    this.cancelBtn = cancelBtn;
    this.categoryLabel = categoryLabel;
    this.chat = chat;
    this.faqLabel = faqLabel;
    this.homeNotification = homeNotification;
    this.supportLabel = supportLabel;
    this.supportRecyclerView = supportRecyclerView;
    this.supportTitle = supportTitle;
    this.tvNotificationUnreadCount = tvNotificationUnreadCount;
  }

  /**
   * Uses the default component to bind an existing view tree of this layout.
   */
  public static FragmentSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSupportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSupportBinding)bind(component, view, R.layout.fragment_support);
  }

  @Deprecated
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id here is what makes the cast to FragmentSupportBinding hold.
    return (FragmentSupportBinding)inflateInternal(inflater, R.layout.fragment_support, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the returned root detached for the caller to add.
    return (FragmentSupportBinding)inflateInternal(inflater, R.layout.fragment_support, null, false, component);
  }
}
