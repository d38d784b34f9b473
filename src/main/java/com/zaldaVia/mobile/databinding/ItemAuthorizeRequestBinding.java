/*
 * Abstract binding for the item_authorize_request layout. It holds ten views as final fields and
 * four bindable variables: constants, a contact helper, a click listener and the request shown.
 * Each getter returns its field, and the setters are abstract so the concrete subclass can store
 * the value and schedule a rebind. The inflate and bind factories add the default component and
 * pass the layout ID to ViewDataBinding.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.common.Constants;
import com.zaldaVia.features.transfermoney.intf.OnAuthorizeRequestClick;
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest;
import com.zaldaVia.mobile.R;
import com.zaldaVia.utils.ContactUtils;

@SuppressWarnings("unused")
public abstract class ItemAuthorizeRequestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAuthorizeRequest;

  @NonNull
  public final TextView ivAuthorizeRequestIcon;

  @NonNull
  public final TextView tvApproveAction;

  @NonNull
  public final TextView tvAuthorizeRequestAmount;

  @NonNull
  public final TextView tvAuthorizeRequestSubTitle;

  @NonNull
  public final TextView tvAuthorizeRequestTitle;

  @NonNull
  public final TextView tvDeclineAction;

  @NonNull
  public final TextView tvExpiresOnTime;

  @NonNull
  public final TextView tvOtherReason;

  @NonNull
  public final TextView tvRequestedOnTime;

  /**
   * Each of these four fields is null until its setter is called; the subclass writes them and the
   * getters below only read them.
   */
  @Bindable
  protected Constants mConstants;

  @Bindable
  protected ContactUtils mContactUtils;

  @Bindable
  protected OnAuthorizeRequestClick mListener;

  @Bindable
  protected AuthorizeRequest mRequest;

  /**
   * The ten views arrive in parameter order from the subclass, which takes them out of its
   * bindings array; _localFieldCount sets how many observable fields it watches.
   */
  public ItemAuthorizeRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAuthorizeRequest, TextView ivAuthorizeRequestIcon, TextView tvApproveAction,
      TextView tvAuthorizeRequestAmount, TextView tvAuthorizeRequestSubTitle,
      TextView tvAuthorizeRequestTitle, TextView tvDeclineAction, TextView tvExpiresOnTime,
      TextView tvOtherReason, TextView tvRequestedOnTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAuthorizeRequest = clAuthorizeRequest;
    this.ivAuthorizeRequestIcon = ivAuthorizeRequestIcon;
    this.tvApproveAction = tvApproveAction;
    this.tvAuthorizeRequestAmount = tvAuthorizeRequestAmount;
    this.tvAuthorizeRequestSubTitle = tvAuthorizeRequestSubTitle;
    this.tvAuthorizeRequestTitle = tvAuthorizeRequestTitle;
    this.tvDeclineAction = tvDeclineAction;
    this.tvExpiresOnTime = tvExpiresOnTime;
    this.tvOtherReason = tvOtherReason;
    this.tvRequestedOnTime = tvRequestedOnTime;
  }

  /**
   * Abstract: the subclass decides how a new value affects its dirty flags and rebinding.
   */
  public abstract void setConstants(@Nullable Constants constants);

  @Nullable
  public Constants getConstants() {
    return mConstants;
  }

  public abstract void setContactUtils(@Nullable ContactUtils contactUtils);

  @Nullable
  public ContactUtils getContactUtils() {
    return mContactUtils;
  }

  /**
   * The listener is a bindable variable like the others, so replacing it triggers a rebind in the
   * same way.
   */
  public abstract void setListener(@Nullable OnAuthorizeRequestClick listener);

  @Nullable
  public OnAuthorizeRequestClick getListener() {
    return mListener;
  }

  /**
   * The request being displayed; the binding shows changes to it only after bindings run.
   */
  public abstract void setRequest(@Nullable AuthorizeRequest request);

  @Nullable
  public AuthorizeRequest getRequest() {
    return mRequest;
  }

  @NonNull
  public static ItemAuthorizeRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot follow LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAuthorizeRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuthorizeRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID selects the concrete binding that ViewDataBinding builds.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_authorize_request, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAuthorizeRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must attach the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_authorize_request, null, false, component);
  }

  public static ItemAuthorizeRequestBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_authorize_request.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAuthorizeRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view from the item_authorize_request layout.
    return (ItemAuthorizeRequestBinding)bind(component, view, R.layout.item_authorize_request);
  }
}
