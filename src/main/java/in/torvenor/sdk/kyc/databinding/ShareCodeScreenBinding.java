/*
 * Declares the typed view references and the view model slot for the share_code_screen layout. It
 * also offers static factories that inflate that layout or bind an already inflated view. Concrete
 * behavior, including setViewModel and the binding pass, comes from a subclass.
 */
package in.torvenor.sdk.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import in.torvenor.sdk.kyc.R;
import in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel;

public abstract class ShareCodeScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat bottomAction;

  @NonNull
  public final LinearLayoutCompat consentLayout;

  @NonNull
  public final MaterialTextView consentText1;

  @NonNull
  public final MaterialTextView consentText2;

  @NonNull
  public final MaterialTextView consentText3;

  @NonNull
  public final CircularProgressIndicator dgCaptchaProgress;

  @NonNull
  public final MaterialButton proceedButton;

  @NonNull
  public final TextInputEditText shareCodeInput;

  @NonNull
  public final TextInputLayout shareCodeInputLayout;

  @NonNull
  public final LinearLayoutCompat shareCodeLayout;

  @NonNull
  public final NestedScrollView topScroll;

  /**
   * Holds the current view model. The subclass's setViewModel writes it, and the binding pass
   * reads it.
   */
  @Bindable
  public OKycViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register. The view
   * arguments are stored as the public fields.
   */
  public ShareCodeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat bottomAction, LinearLayoutCompat consentLayout,
      MaterialTextView consentText1, MaterialTextView consentText2, MaterialTextView consentText3,
      CircularProgressIndicator dgCaptchaProgress, MaterialButton proceedButton,
      TextInputEditText shareCodeInput, TextInputLayout shareCodeInputLayout,
      LinearLayoutCompat shareCodeLayout, NestedScrollView topScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAction = bottomAction;
    this.consentLayout = consentLayout;
    this.consentText1 = consentText1;
    this.consentText2 = consentText2;
    this.consentText3 = consentText3;
    this.dgCaptchaProgress = dgCaptchaProgress;
    this.proceedButton = proceedButton;
    this.shareCodeInput = shareCodeInput;
    this.shareCodeInputLayout = shareCodeInputLayout;
    this.shareCodeLayout = shareCodeLayout;
    this.topScroll = topScroll;
  }

  /**
   * The implementation must store the model and schedule a rebind so the views reflect it.
   */
  public abstract void setViewModel(@Nullable OKycViewModel viewModel);

  @Nullable
  public OKycViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil and delegates to the four-argument
   * form.
   */
  @NonNull
  public static ShareCodeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates share_code_screen into root. The view is attached to root only when attachToRoot is
   * true.
   */
  @NonNull
  @Deprecated
  public static ShareCodeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareCodeScreenBinding>inflateInternal(inflater, R.layout.share_code_screen, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, passing a null root and no attachment.
   */
  @NonNull
  public static ShareCodeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, layout parameters from a container are not applied to the inflated root.
   */
  @NonNull
  @Deprecated
  public static ShareCodeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareCodeScreenBinding>inflateInternal(inflater, R.layout.share_code_screen, null, false, component);
  }

  /**
   * Binds an existing view that was inflated from share_code_screen, using the default component.
   */
  public static ShareCodeScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of the base bind is cast to this type. It relies on the view having come from
   * share_code_screen.
   */
  @Deprecated
  public static ShareCodeScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareCodeScreenBinding)bind(component, view, R.layout.share_code_screen);
  }
}
