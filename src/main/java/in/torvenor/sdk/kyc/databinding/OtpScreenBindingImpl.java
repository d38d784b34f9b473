/*
 * Binds the OTP entry screen to an OKycViewModel. Its three observables (validatingOtp,
 * resentOtpTimer and otp) are registered as local fields 0 to 2. A change to any of them, a new
 * view model or a full invalidation sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under the lock, recomputes only the expressions
 * whose inputs changed, and pushes visibility, enabled state and text into the views. Text typed
 * into otpInput flows back into viewModel.otp through an inverse listener, and the two buttons
 * route clicks through _internalCallbackOnClick.
 */
package in.torvenor.sdk.kyc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.torvenor.sdk.kyc.BR;
import in.torvenor.sdk.kyc.R;

/**
 * Every registration, setter and listener below marks a bit that executeBindings tests with masks.
 * An expression is refreshed only when one of the bits in its mask is set.
 */
public class OtpScreenBindingImpl extends OtpScreenBinding implements in.torvenor.sdk.kyc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts, so mapBindings has nothing extra to resolve.
        sIncludes = null;
        // Maps layout ids of views with no binding expression to slots 6 to 14 of the bindings
        // array. Slots 0 to 5 hold the root, otpInput, mboundView2, resendOtpButton, proceedButton
        // and dgCaptchaProgress, as the constructor's casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_scroll, 6);
        sViewsWithIds.put(R.id.otp_layout, 7);
        sViewsWithIds.put(R.id.otp_input_layout, 8);
        sViewsWithIds.put(R.id.resend_otp_layout, 9);
        sViewsWithIds.put(R.id.consent_layout, 10);
        sViewsWithIds.put(R.id.consent_text_1, 11);
        sViewsWithIds.put(R.id.consent_text_2, 12);
        sViewsWithIds.put(R.id.consent_text_3, 13);
        sViewsWithIds.put(R.id.bottom_action, 14);
    }
    // views
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 is built with id 1 for the resend button, and mCallback2 with id 2 for the
     * proceed button. The ids select the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener otpInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits otpInput and copies the view's text into viewModel.otp. It does
        // nothing when there is no view model or no otp field. Setting otp then fires
        // onChangeViewModelOtp, which marks bit 0x4 for the next pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.otp.get()
            //         is viewModel.otp.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(otpInput);
            // localize variables for thread safety
            // viewModel
            in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel viewModel = mViewModel;
            // viewModel.otp != null
            boolean viewModelOtpJavaLangObjectNull = false;
            // viewModel.otp
            androidx.databinding.ObservableField<java.lang.String> viewModelOtp = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOtp = viewModel.getOtp();

                viewModelOtpJavaLangObjectNull = (viewModelOtp) != (null);
                if (viewModelOtpJavaLangObjectNull) {




                    viewModelOtp.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bit 0x1 is validatingOtp, 0x2 is resentOtpTimer, 0x4 is otp, 0x8 is a replaced view model
     * and 0x10 is a full invalidation. The field starts at all ones, but the constructor's
     * invalidateAll overwrites it with 0x10 before the first pass.
     */
    private long mDirtyFlags = -1L;

    public OtpScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 15 covers the highest slot index, 14, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OtpScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count and matches ids 0 to 2 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            );
        // Clears the tag on each bound view after mapBindings has located it.
        this.dgCaptchaProgress.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.otpInput.setTag(null);
        this.otpRootView.setTag(null);
        this.proceedButton.setTag(null);
        this.resendOtpButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new in.torvenor.sdk.kyc.generated.callback.OnClickListener(this, 2);
        mCallback1 = new in.torvenor.sdk.kyc.generated.callback.OnClickListener(this, 1);
        // Forces a first pass over everything, including the text watcher and click listeners,
        // which are attached only under bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, because setters and field-change callbacks can run apart
        // from executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Schedules a binding pass rather than updating the views immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit, from any source, waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known. Any other id leaves the binding unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel ViewModel) {
        // The reference is stored before bit 0x8 is set, so the pass triggered below reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding's viewModel property hear about the replacement.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. A true result makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelValidatingOtp((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelResentOtpTimer((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelOtp((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification, which ObservableBoolean sends on set, marks bit 0x1. Any other
     * fieldId returns false.
     */
    private boolean onChangeViewModelValidatingOtp(androidx.databinding.ObservableBoolean ViewModelValidatingOtp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, so the resend text and the resend button visibility are recomputed.
     */
    private boolean onChangeViewModelResentOtpTimer(androidx.databinding.ObservableInt ViewModelResentOtpTimer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which feeds the text of otpInput and the enabled state of the proceed button.
     */
    private boolean onChangeViewModelOtp(androidx.databinding.ObservableField<java.lang.String> ViewModelOtp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass uses one reference even if setViewModel
        // runs meanwhile.
        in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelValidatingOtp = null;
        boolean viewModelValidatingOtpAndroidDatabindingObservableGet = false;
        int viewModelValidatingOtpAndroidDatabindingObservableViewGONEViewVISIBLE = 0;
        java.lang.String javaLangStringDidntGetOTPResendInViewModelResentOtpTimerGetJavaLangStringSeconds = null;
        java.lang.String resendOtpTextString = null;
        java.lang.String viewModelOtpGet = null;
        int viewModelOtpJavaLangStringLength = 0;
        int viewModelResentOtpTimerGetInt0 = 0;
        int viewModelValidatingOtpAndroidDatabindingObservableViewGONE = 0;
        boolean viewModelValidatingOtpAndroidDatabindingObservableGetBooleanFalse = false;
        androidx.databinding.ObservableInt viewModelResentOtpTimer = null;
        boolean viewModelResentOtpTimerInt01 = false;
        int viewModelResentOtpTimerInt0ViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelOtp = null;
        boolean viewModelOtpJavaLangStringLengthInt6 = false;
        boolean proceedButtonEnabled = false;

        // 0x1f is the union of all input bits; when none is set, only the view updates below run.
        if ((dirtyFlags & 0x1fL) != 0) {



                // Mask 0x19 is validatingOtp, view model or full invalidation.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.validatingOtp
                            viewModelValidatingOtp = viewModel.getValidatingOtp();
                        }
                        // Points local field 0 at the current observable, which is null when there
                        // is no view model, so later changes reach onFieldChange.
                        updateRegistration(0, viewModelValidatingOtp);


                        if (viewModelValidatingOtp != null) {
                            // read viewModel.validatingOtp.get()
                            viewModelValidatingOtpAndroidDatabindingObservableGet = viewModelValidatingOtp.get();
                        }
                        if((dirtyFlags & 0x19L) != 0) {
                            // The branch bits set here mark which side of the conditional was
                            // taken, in the local copy only.
                            if(viewModelValidatingOtpAndroidDatabindingObservableGet) {
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x2000L;
                            }
                        }
                    // read viewModel.validatingOtp.get() ? View.VISIBLE : View.GONE
                    viewModelValidatingOtpAndroidDatabindingObservableViewGONEViewVISIBLE = ((viewModelValidatingOtpAndroidDatabindingObservableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.validatingOtp.get() ? View.GONE : View.VISIBLE
                    viewModelValidatingOtpAndroidDatabindingObservableViewGONE = ((viewModelValidatingOtpAndroidDatabindingObservableGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read !viewModel.validatingOtp.get()
                    viewModelValidatingOtpAndroidDatabindingObservableGetBooleanFalse = !viewModelValidatingOtpAndroidDatabindingObservableGet;
                }

                // Mask 0x1a is resentOtpTimer, view model or full invalidation.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.resentOtpTimer
                            viewModelResentOtpTimer = viewModel.getResentOtpTimer();
                        }
                        updateRegistration(1, viewModelResentOtpTimer);


                        // Without a timer the value stays 0. 0 is not negative, so the countdown
                        // text is shown.
                        if (viewModelResentOtpTimer != null) {
                            // read viewModel.resentOtpTimer.get()
                            viewModelResentOtpTimerGetInt0 = viewModelResentOtpTimer.get();
                        }
                        // read viewModel.resentOtpTimer.get() < 0
                        viewModelResentOtpTimerInt01 = (viewModelResentOtpTimerGetInt0) < (0);
                        // Example: a timer of 30 takes the else branch, setting bit 0x20 so the
                        // countdown string is built, and hides resendOtpButton. A timer of -1 sets
                        // 0x40 and shows the button.
                        if((dirtyFlags & 0x1aL) != 0) {
                            if(viewModelResentOtpTimerInt01) {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x200L;
                            }
                        }
                    // read viewModel.resentOtpTimer.get() < 0 ? View.VISIBLE : View.GONE
                    viewModelResentOtpTimerInt0ViewVISIBLEViewGONE = ((viewModelResentOtpTimerInt01) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Mask 0x1d adds the validatingOtp bit to the otp bits, because
                // proceedButtonEnabled depends on both values.
                if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otp
                        viewModelOtp = viewModel.getOtp();
                    }
                    // Registers otp as local field 2, so edits, including those written back by
                    // the inverse listener, trigger rebinding.
                    updateRegistration(2, viewModelOtp);


                    if (viewModelOtp != null) {
                        // read viewModel.otp.get()
                        viewModelOtpGet = viewModelOtp.get();
                    }


                    // A null otp leaves the length at 0 and the six-digit flag false.
                    if (viewModelOtpGet != null) {
                        // read viewModel.otp.get().length()
                        viewModelOtpJavaLangStringLength = viewModelOtpGet.length();

                        // read viewModel.otp.get().length() == 6
                        viewModelOtpJavaLangStringLengthInt6 = (viewModelOtpJavaLangStringLength) == (6);
                    }
                    if((dirtyFlags & 0x1dL) != 0) {
                        // Bit 0x100 means exactly six characters, which is the only case in which
                        // validatingOtp decides the proceed button.
                        if(viewModelOtpJavaLangStringLengthInt6) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }
        }
        // batch finished

        if ((dirtyFlags & 0x20L) != 0) {

                    // read "Didn't get OTP? Resend in " + viewModel.resentOtpTimer.get() + " seconds"
                    javaLangStringDidntGetOTPResendInViewModelResentOtpTimerGetJavaLangStringSeconds = "Didn't get OTP? Resend in " + viewModelResentOtpTimerGetInt0 + " seconds";
        }
        // When only otp changed (bit 0x4), the 0x19 block above is skipped. This block reads
        // validatingOtp so that a six-character OTP is judged against the current validation
        // state.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.validatingOtp
                    viewModelValidatingOtp = viewModel.getValidatingOtp();
                }
                updateRegistration(0, viewModelValidatingOtp);


                if (viewModelValidatingOtp != null) {
                    // read viewModel.validatingOtp.get()
                    viewModelValidatingOtpAndroidDatabindingObservableGet = viewModelValidatingOtp.get();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelValidatingOtpAndroidDatabindingObservableGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read !viewModel.validatingOtp.get()
                viewModelValidatingOtpAndroidDatabindingObservableGetBooleanFalse = !viewModelValidatingOtpAndroidDatabindingObservableGet;
        }
        // Negative timer gives "Didn't get OTP? ". Otherwise it gives the countdown string, for
        // example "Didn't get OTP? Resend in 12 seconds" for a timer of 12.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read viewModel.resentOtpTimer.get() < 0 ? "Didn't get OTP? " : "Didn't get OTP? Resend in " + viewModel.resentOtpTimer.get() + " seconds"
                resendOtpTextString = ((viewModelResentOtpTimerInt01) ? ("Didn't get OTP? ") : (javaLangStringDidntGetOTPResendInViewModelResentOtpTimerGetJavaLangStringSeconds));
        }
        // Example: otp "123456" with validatingOtp false gives true. "12345", or any value while
        // validating, gives false.
        if ((dirtyFlags & 0x1dL) != 0) {

                // read (viewModel.otp.get().length() == 6) ? !viewModel.validatingOtp.get() : false
                proceedButtonEnabled = ((viewModelOtpJavaLangStringLengthInt6) ? (viewModelValidatingOtpAndroidDatabindingObservableGetBooleanFalse) : (false));
        }
        // While validating, the progress indicator is visible, the proceed button is gone and
        // otpInput is disabled. When not validating, all three are reversed.
        if ((dirtyFlags & 0x19L) != 0) {

            this.dgCaptchaProgress.setVisibility(viewModelValidatingOtpAndroidDatabindingObservableViewGONEViewVISIBLE);
            this.otpInput.setEnabled(viewModelValidatingOtpAndroidDatabindingObservableGetBooleanFalse);
            this.proceedButton.setVisibility(viewModelValidatingOtpAndroidDatabindingObservableViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // mboundView2 shows the resend prompt text and resendOtpButton appears only once the
            // timer is negative.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, resendOtpTextString);
            this.resendOtpButton.setVisibility(viewModelResentOtpTimerInt0ViewVISIBLEViewGONE);
        }
        // Mask 0x1c leaves out the validatingOtp bit, because the text of otpInput depends only on
        // otp.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otpInput, viewModelOtpGet);
        }
        // Only a full invalidation attaches the watcher and listeners. The listeners read
        // mViewModel at click time, so a new view model does not need them attached again.
        if ((dirtyFlags & 0x10L) != 0) {

            // Hooks the inverse listener to text changes, closing the loop from otpInput back to
            // viewModel.otp.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.otpInput, null, null, null, otpInputandroidTextAttrChanged);
            this.proceedButton.setOnClickListener(mCallback2);
            this.resendOtpButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Applied under the same mask as the computation at the top, so the enabled state
            // follows both the otp and validatingOtp changes.
            this.proceedButton.setEnabled(proceedButtonEnabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source id 2 comes from mCallback2 on the proceed button. A click with no view model
            // is ignored.
            case 2: {
                // viewModel
                in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onProceedOtp();
                }
                break;
            }
            // Source id 1 comes from mCallback1 on the resend button and asks the view model to
            // resend the OTP.
            case 1: {
                // viewModel
                in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.resendOtp();
                }
                break;
            }
        }
    }
}
