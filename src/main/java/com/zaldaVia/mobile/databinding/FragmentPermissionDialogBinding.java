/*
 * Exposes the views of fragment_permission_dialog together with one bindable value, the dialog
 * arguments, which the subclass turns into an image and texts on those views. The static inflate
 * and bind overloads obtain a binding for this layout, and those without a component argument use
 * the default one. Callers inflate first and then call setArguments, after which the subclass
 * schedules a rebind. getArguments returns whatever was last set, including null.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.dialog.view.PermissionDialogFragmentArguments;
import com.zaldaVia.mobile.R;

public abstract class FragmentPermissionDialogBinding extends ViewDataBinding {
  /**
   * Last value passed to setArguments. It is null until set and is read by the subclass's
   * executeBindings on each pass.
   */
  @Bindable
  protected PermissionDialogFragmentArguments mArguments;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imgVwHeader;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  /**
   * View references arrive in alphabetical order of field name. tvHeader, tvTitle, tvOpen, tvClose
   * and imgVwHeader are the views that the arguments drive.
   */
  public FragmentPermissionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout2, ImageView imgVwHeader,
      ConstraintLayout rootLayout, TextView tvClose, TextView tvHeader, TextView tvOpen,
      TextView tvTitle, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout2 = constraintLayout2;
    this.imgVwHeader = imgVwHeader;
    this.rootLayout = rootLayout;
    this.tvClose = tvClose;
    this.tvHeader = tvHeader;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so the views change
   * on the next binding pass rather than inside this call.
   */
  public abstract void setArguments(@Nullable PermissionDialogFragmentArguments arguments);

  @Nullable
  public PermissionDialogFragmentArguments getArguments() {
    return mArguments;
  }

  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent, so the root's XML layout parameters are not applied.
    return ViewDataBinding.<FragmentPermissionDialogBinding>inflateInternal(inflater, R.layout.fragment_permission_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentPermissionDialogBinding>inflateInternal(inflater, R.layout.fragment_permission_dialog, root, attachToRoot, bindingComponent);
  }

  /**
   * The view must be the root of a fragment_permission_dialog tree for the cast in the overload
   * below to succeed.
   */
  public static FragmentPermissionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPermissionDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentPermissionDialogBinding)bind(bindingComponent, view, R.layout.fragment_permission_dialog);
  }
}
