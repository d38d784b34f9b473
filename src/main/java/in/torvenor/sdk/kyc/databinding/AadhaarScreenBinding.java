package in.torvenor.sdk.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import in.torvenor.sdk.kyc.R;
import in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel;

public abstract class AadhaarScreenBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText aadhaarEt;

  @NonNull
  public final TextInputEditText captchaEt;

  @NonNull
  public final RelativeLayout rootView;

  @Bindable
  protected OKycViewModel mViewModel;


  protected AadhaarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText aadhaarEt,
      TextInputEditText captchaEt,
      RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aadhaarEt = aadhaarEt;
    this.captchaEt = captchaEt;
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable OKycViewModel viewModel);

  @Nullable
  public OKycViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AadhaarScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.aadhaar_screen, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AadhaarScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AadhaarScreenBinding>inflateInternal(inflater, R.layout.aadhaar_screen, root, attachToRoot, component);
  }

  @NonNull
  public static AadhaarScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.aadhaar_screen, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AadhaarScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AadhaarScreenBinding>inflateInternal(inflater, R.layout.aadhaar_screen, null, false, component);
  }

  public static AadhaarScreenBinding bind(@NonNull View view) {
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
  public static AadhaarScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (AadhaarScreenBinding)bind(component, view, R.layout.aadhaar_screen);
  }
}
