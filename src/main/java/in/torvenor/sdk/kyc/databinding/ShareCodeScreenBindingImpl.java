/*
 * Binds the share code screen to an OKycViewModel. Its shareCode and downloadingXml observables
 * are registered as local fields 0 and 1, and a change to either, a new view model or a full
 * invalidation sets a bit in mDirtyFlags and requests a rebind. executeBindings takes those bits
 * and shows the progress indicator instead of the proceed button while downloadingXml is true. It
 * enables proceed only for a four-character share code and writes the code into shareCodeInput. A
 * click on proceed calls downloadXml on the current view model.
 */
package in.torvenor.sdk.kyc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.torvenor.sdk.kyc.BR;
import in.torvenor.sdk.kyc.R;

/**
 * The mask tests in executeBindings decide which view updates run for each set of changed bits.
 */
public class ShareCodeScreenBindingImpl extends ShareCodeScreenBinding implements in.torvenor.sdk.kyc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 11 hold views with no binding expression, found by id. Slots 0 to 3 are the
        // root, shareCodeInput, proceedButton and dgCaptchaProgress.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_scroll, 4);
        sViewsWithIds.put(R.id.share_code_layout, 5);
        sViewsWithIds.put(R.id.share_code_input_layout, 6);
        sViewsWithIds.put(R.id.consent_layout, 7);
        sViewsWithIds.put(R.id.consent_text_1, 8);
        sViewsWithIds.put(R.id.consent_text_2, 9);
        sViewsWithIds.put(R.id.consent_text_3, 10);
        sViewsWithIds.put(R.id.bottom_action, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Bit 0x1 is shareCode, 0x2 is downloadingXml, 0x4 is a replaced view model and 0x8 is a full
     * invalidation. The constructor's invalidateAll replaces the initial all-ones value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ShareCodeScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 12 covers slot 11, the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ShareCodeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local field ids, 0 and 1, used in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            );
        this.dgCaptchaProgress.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.proceedButton.setTag(null);
        this.shareCodeInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new in.torvenor.sdk.kyc.generated.callback.OnClickListener(this, 1);
        // The first pass binds every expression and attaches the click listener, which happens
        // only under bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.viewModel is ignored, and false is returned.
        boolean variableSet = true;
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
        // The reference is stored before bit 0x4 is set, so the scheduled pass reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is shareCode and id 1 is downloadingXml, as registered in executeBindings. A true
        // result triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShareCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDownloadingXml((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShareCode(androidx.databinding.ObservableField<java.lang.String> ViewModelShareCode, int fieldId) {
        // Only a BR._all notification marks the share code bit. Other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadingXml(androidx.databinding.ObservableBoolean ViewModelDownloadingXml, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are taken and cleared under the lock, so a change during this pass sets bits
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so one view model is used throughout the pass.
        in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelShareCode = null;
        int viewModelShareCodeJavaLangStringLength = 0;
        java.lang.String viewModelShareCodeGet = null;
        boolean viewModelShareCodeJavaLangStringLengthInt4 = false;
        androidx.databinding.ObservableBoolean viewModelDownloadingXml = null;
        boolean viewModelDownloadingXmlAndroidDatabindingObservableGet = false;
        int viewModelDownloadingXmlAndroidDatabindingObservableViewGONEViewVISIBLE = 0;
        int viewModelDownloadingXmlAndroidDatabindingObservableGetAndroidDatabindingObservableViewGONEViewVISIBLE2 = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                // Mask 0xd is shareCode, view model or full invalidation.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shareCode
                        viewModelShareCode = viewModel.getShareCode();
                    }
                    // Points local field 0 at the current shareCode observable, which is null
                    // without a view model.
                    updateRegistration(0, viewModelShareCode);


                    if (viewModelShareCode != null) {
                        // read viewModel.shareCode.get()
                        viewModelShareCodeGet = viewModelShareCode.get();
                    }


                    // A null code leaves the length at 0. For example, "1234" gives true, while
                    // "123" and "12345" give false.
                    if (viewModelShareCodeGet != null) {
                        // read viewModel.shareCode.get().length()
                        viewModelShareCodeJavaLangStringLength = viewModelShareCodeGet.length();

                        // read viewModel.shareCode.get().length() == 4
                        viewModelShareCodeJavaLangStringLengthInt4 = (viewModelShareCodeJavaLangStringLength) == (4);
                    }
                }

                // Mask 0xe is downloadingXml, view model or full invalidation.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.downloadingXml
                            viewModelDownloadingXml = viewModel.getDownloadingXml();
                        }
                        updateRegistration(1, viewModelDownloadingXml);


                        if (viewModelDownloadingXml != null) {
                            // read viewModel.downloadingXml.get()
                            viewModelDownloadingXmlAndroidDatabindingObservableGet = viewModelDownloadingXml.get();
                        }
                        if((dirtyFlags & 0xeL) != 0) {
                            // The bits set here mark the branch taken in the local copy only.
                            if(viewModelDownloadingXmlAndroidDatabindingObservableGet) {
                                    dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                                    dirtyFlags |= 0x40L;
                            }
                        }
                    // read viewModel.downloadingXml.get() ? View.VISIBLE : View.GONE
                    viewModelDownloadingXmlAndroidDatabindingObservableGetAndroidDatabindingObservableViewGONEViewVISIBLE2 = ((viewModelDownloadingXmlAndroidDatabindingObservableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.downloadingXml.get() ? View.GONE : View.VISIBLE
                    viewModelDownloadingXmlAndroidDatabindingObservableViewGONEViewVISIBLE = ((viewModelDownloadingXmlAndroidDatabindingObservableGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // While downloading, the progress indicator is visible and the proceed button is gone.
            // Otherwise the reverse holds.
            this.dgCaptchaProgress.setVisibility(viewModelDownloadingXmlAndroidDatabindingObservableGetAndroidDatabindingObservableViewGONEViewVISIBLE2);
            this.proceedButton.setVisibility(viewModelDownloadingXmlAndroidDatabindingObservableViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Proceed is enabled only for a four-character code. A missing code or view model
            // leaves it disabled.
            this.proceedButton.setEnabled(viewModelShareCodeJavaLangStringLengthInt4);
            // Only the direction from view model to view is bound here. This class attaches no
            // text watcher to shareCodeInput.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareCodeInput, viewModelShareCodeGet);
        }
        // The click listener is attached only on a full invalidation. It reads mViewModel at click
        // time, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.proceedButton.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        in.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Every click, whatever its source id, calls downloadXml when a view model is set. With
        // none set, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.downloadXml();
        }
    }
}
