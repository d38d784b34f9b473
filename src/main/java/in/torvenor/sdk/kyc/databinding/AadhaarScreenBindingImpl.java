/*
 * Keeps the Aadhaar entry screen and an OKycViewModel in step. The Aadhaar and captcha fields are
 * bound both ways, the captcha bitmap fills the image, sendingOtp swaps the proceed button for a
 * spinner, and a tap on the button calls onProceedAadhaar. setViewModel, invalidateAll and
 * onFieldChange record changes as bits in mDirtyFlags and ask for a rebind. executeBindings then
 * takes and clears those bits and pushes only the values they cover. Text the user types goes the
 * other way, through the two inverse listeners, which write into the view model's observable
 * fields.
 */
package in.torvenor.sdk.kyc.databinding;

import in.torvenor.sdk.kyc.BR;
import in.torvenor.sdk.kyc.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
/**
 * Implementing the click Listener lets the single OnClickListener built in the constructor route
 * taps to _internalCallbackOnClick with source id 1.
 */
public class AadhaarScreenBindingImpl extends AadhaarScreenBinding implements in.torvenor.sdk.kyc.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gathers only the six tagged views of this layout, with
     * no included layouts and no extra views looked up by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Proceed button: a tap starts the Aadhaar step, and the button is hidden while sendingOtp is
     * true.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView4;
    /**
     * Spinner shown in the button's place while sendingOtp is true.
     */
    @NonNull
    private final com.google.android.material.progressindicator.CircularProgressIndicator mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener aadhaarEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits aadhaarEt and copies the text into viewModel.aadhaar; with no
        // view model or no aadhaar field, the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.aadhaar.get()
            //         is viewModel.aadhaar.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(aadhaarEt);
            // localize variables for thread safety
            // viewModel
            in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel viewModel = mViewModel;
            // viewModel.aadhaar != null
            boolean viewModelAadhaarJavaLangObjectNull = false;
            // viewModel.aadhaar
            androidx.databinding.ObservableField<java.lang.String> viewModelAadhaar = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAadhaar = viewModel.getAadhaar();

                viewModelAadhaarJavaLangObjectNull = (viewModelAadhaar) != (null);
                if (viewModelAadhaarJavaLangObjectNull) {




                    // Setting the field raises a change that marks flag 0x1 and rebinds.
                    // TextViewBindingAdapter.setText then finds the same text already in the view
                    // and leaves it alone, so the typing does not loop or reset the cursor.
                    viewModelAadhaar.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as the Aadhaar listener, from captchaEt into viewModel.captcha; a change there
     * marks flag 0x2.
     */
    private androidx.databinding.InverseBindingListener captchaEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.captcha.get()
            //         is viewModel.captcha.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(captchaEt);
            // localize variables for thread safety
            // viewModel
            in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel viewModel = mViewModel;
            // viewModel.captcha != null
            boolean viewModelCaptchaJavaLangObjectNull = false;
            // viewModel.captcha
            androidx.databinding.ObservableField<java.lang.String> viewModelCaptcha = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCaptcha = viewModel.getCaptcha();

                viewModelCaptchaJavaLangObjectNull = (viewModelCaptcha) != (null);
                if (viewModelCaptchaJavaLangObjectNull) {




                    viewModelCaptcha.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * The six slots are the root RelativeLayout at 0, aadhaarEt at 1, captchaEt at 2, the captcha
     * image at 3, the proceed button at 4 and the spinner at 5; the private constructor below
     * casts by that order.
     */
    public AadhaarScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AadhaarScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The four local fields are the four observables the view model exposes, registered under
        // ids 0 to 3 in executeBindings and dispatched by onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Each view's lookup tag is cleared once the view is held in a field.
        this.aadhaarEt.setTag(null);
        this.captchaEt.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5];
        this.mboundView5.setTag(null);
        this.rootView.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new in.torvenor.sdk.kyc.generated.callback.OnClickListener(this, 1);
        // Forces a first full pass, which is also the only point where the text watchers and the
        // click listener get installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of bit 0x20. That bit is part of every group mask tested in
                // executeBindings (0x31, 0x32, 0x34, 0x38), so all values are read again, and it
                // alone triggers the listener setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so any set bit is the whole answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so a caller can tell that the variable does not belong
        // to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four group masks, so a new view model rereads every value and
            // moves every registration to its fields. It does not reinstall the listeners, which
            // read mViewModel only when they fire.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of the @Bindable viewModel property on this binding that it changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration; returning true asks the base class
        // for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAadhaar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCaptcha((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCaptchaImage((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 3 :
                return onChangeViewModelSendingOtp((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAadhaar(androidx.databinding.ObservableField<java.lang.String> ViewModelAadhaar, int fieldId) {
        // Only BR._all, which ObservableField and ObservableBoolean raise on set, marks the field
        // dirty; any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaptcha(androidx.databinding.ObservableField<java.lang.String> ViewModelCaptcha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaptchaImage(androidx.databinding.ObservableField<android.graphics.Bitmap> ViewModelCaptchaImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendingOtp(androidx.databinding.ObservableBoolean ViewModelSendingOtp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelAadhaar = null;
        java.lang.String viewModelAadhaarGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCaptcha = null;
        java.lang.String viewModelCaptchaGet = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> viewModelCaptchaImage = null;
        android.graphics.Bitmap viewModelCaptchaImageGet = null;
        androidx.databinding.ObservableBoolean viewModelSendingOtp = null;
        boolean viewModelSendingOtpGet = false;
        int viewModelSendingOtpViewVISIBLEViewGONE = 0;
        int viewModelSendingOtpViewGONEViewVISIBLE = 0;

        // 0x3f covers all six bits; with none of them set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: the user types, flag 0x1 alone is set, and only this block and the setText
            // on aadhaarEt below run; 0x10 or 0x20 also lead here.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.aadhaar
                        viewModelAadhaar = viewModel.getAadhaar();
                    }
                    // Points observer slot 0 at the current field, or drops it when there is none,
                    // so an old model's field no longer triggers rebinds after a swap.
                    updateRegistration(0, viewModelAadhaar);


                    // A missing model or field leaves the text null, which clears aadhaarEt.
                    if (viewModelAadhaar != null) {
                        // read viewModel.aadhaar.get()
                        viewModelAadhaarGet = viewModelAadhaar.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.captcha
                        viewModelCaptcha = viewModel.getCaptcha();
                    }
                    // Same steps as slot 0, for the captcha text in slot 1.
                    updateRegistration(1, viewModelCaptcha);


                    if (viewModelCaptcha != null) {
                        // read viewModel.captcha.get()
                        viewModelCaptchaGet = viewModelCaptcha.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.captchaImage
                        viewModelCaptchaImage = viewModel.getCaptchaImage();
                    }
                    // Slot 2 watches the captcha bitmap; a missing field or value passes null to
                    // the image.
                    updateRegistration(2, viewModelCaptchaImage);


                    if (viewModelCaptchaImage != null) {
                        // read viewModel.captchaImage.get()
                        viewModelCaptchaImageGet = viewModelCaptchaImage.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendingOtp
                        viewModelSendingOtp = viewModel.getSendingOtp();
                    }
                    // Slot 3 watches sendingOtp; with no model or no field, the value stays false.
                    updateRegistration(3, viewModelSendingOtp);


                    // Both visibilities come from one boolean. True gives button GONE and spinner
                    // VISIBLE, false gives the reverse, so exactly one of the two shows.
                    if (viewModelSendingOtp != null) {
                        // read viewModel.sendingOtp.get()
                        viewModelSendingOtpGet = viewModelSendingOtp.get();
                    }


                    // read viewModel.sendingOtp.get() ? View.VISIBLE : View.GONE
                    viewModelSendingOtpViewVISIBLEViewGONE = ((viewModelSendingOtpGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.sendingOtp.get() ? View.GONE : View.VISIBLE
                    viewModelSendingOtpViewGONEViewVISIBLE = ((viewModelSendingOtpGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aadhaarEt, viewModelAadhaarGet);
        }
        // Listener setup runs only when bit 0x20 is set, that is, after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.aadhaarEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, aadhaarEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.captchaEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, captchaEtandroidTextAttrChanged);
            // mCallback1 reads the view model at tap time, so it need not be reset when
            // setViewModel swaps models.
            this.mboundView4.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captchaEt, viewModelCaptchaGet);
        }
        // A null bitmap clears the captcha image.
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            this.mboundView3.setImageBitmap(viewModelCaptchaImageGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            this.mboundView4.setVisibility(viewModelSendingOtpViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(viewModelSendingOtpViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // sourceId is not checked, because this layout has only one click source, id 1.
            viewModel.onProceedAadhaar();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.aadhaar
        flag 1 (0x2L): viewModel.captcha
        flag 2 (0x4L): viewModel.captchaImage
        flag 3 (0x8L): viewModel.sendingOtp
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
