/*
 * Typed handle for the OTP screen layout. It holds a final reference to each of its fourteen named
 * views plus the bound OKycViewModel. Its static inflate and bind methods all end in the base
 * class's inflateInternal or bind for R.layout.otp_screen. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and those without a root pass null and false. Binding
 * logic and setViewModel belong to a concrete subclass, which hands the views to the protected
 * constructor.
 */
package in.torvenor.sdk.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

/**
 * Abstract, so callers obtain an instance through inflate or bind, which return the concrete
 * subclass for this layout.
 */
public abstract class OtpScreenBinding extends ViewDataBinding {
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
  public final TextInputEditText otpInput;

  @NonNull
  public final TextInputLayout otpInputLayout;

  @NonNull
  public final LinearLayoutCompat otpLayout;

  @NonNull
  public final RelativeLayout otpRootView;

  @NonNull
  public final MaterialButton proceedButton;

  @NonNull
  public final MaterialButton resendOtpButton;

  @NonNull
  public final LinearLayoutCompat resendOtpLayout;

  @NonNull
  public final NestedScrollView topScroll;

  @Bindable
  protected OKycViewModel mViewModel;


  /**
   * Parameter order is the contract with the subclass. Swapping two views of the same type, such
   * as two of the consent texts, would still compile but wire the wrong views to the fields.
   */
  protected OtpScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat bottomAction,
      LinearLayoutCompat consentLayout,
      MaterialTextView consentText1,
      MaterialTextView consentText2,
      MaterialTextView consentText3,
      CircularProgressIndicator dgCaptchaProgress,
      TextInputEditText otpInput,
      TextInputLayout otpInputLayout,
      LinearLayoutCompat otpLayout,
      RelativeLayout otpRootView,
      MaterialButton proceedButton,
      MaterialButton resendOtpButton,
      LinearLayoutCompat resendOtpLayout,
      NestedScrollView topScroll) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAction = bottomAction;
    this.consentLayout = consentLayout;
    this.consentText1 = consentText1;
    this.consentText2 = consentText2;
    this.consentText3 = consentText3;
    this.dgCaptchaProgress = dgCaptchaProgress;
    this.otpInput = otpInput;
    this.otpInputLayout = otpInputLayout;
    this.otpLayout = otpLayout;
    this.otpRootView = otpRootView;
    this.proceedButton = proceedButton;
    this.resendOtpButton = resendOtpButton;
    this.resendOtpLayout = resendOtpLayout;
    this.topScroll = topScroll;
  }

  /**
   * The only way to set mViewModel from outside; the concrete subclass decides how the model's
   * values reach the views.
   */
  public abstract void setViewModel(@Nullable OKycViewModel viewModel);

  @Nullable
  public OKycViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OtpScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default binding component is null unless the app has set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.otp_screen, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static OtpScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: root supplies the layout params,
    // and when attachToRoot is true, the inflated view is also added to root.
    return ViewDataBinding.<OtpScreenBinding>inflateInternal(inflater, R.layout.otp_screen, root, attachToRoot, component);
  }

  @NonNull
  public static OtpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root, the layout_ attributes on otp_screen's root element are not applied until the
    // view is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.otp_screen, null, false, component)
   */
  @NonNull
  @Deprecated
  public static OtpScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OtpScreenBinding>inflateInternal(inflater, R.layout.otp_screen, null, false, component);
  }

  public static OtpScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static OtpScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated otp_screen layout; the base bind looks up the
    // binding for that layout id, and the cast expects the result to be this type.
    return (OtpScreenBinding)bind(component, view, R.layout.otp_screen);
  }
}
