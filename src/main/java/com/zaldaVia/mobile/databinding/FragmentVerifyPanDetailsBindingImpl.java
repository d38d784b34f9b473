/*
 * Connects the PAN-details layout to a PanVerifyViewModel. The continue button is enabled from the
 * view model's isEnabled LiveData, and edits in the PAN and name fields are forwarded to the view
 * model. Setting the view model or a LiveData change sets dirty bits and requests a rebind, and
 * executeBindings reads the bits once, re-observes isEnabled and updates the button. On a full
 * rebind it also attaches both text watchers, whose callbacks return to
 * _internalCallbackOnTextChanged by id.
 */
package com.zaldaVia.mobile.databinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
public class FragmentVerifyPanDetailsBindingImpl extends FragmentVerifyPanDetailsBinding implements com.zaldaVia.mobile.generated.callback.OnTextChanged.Listener  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the views with no binding expression are looked up by id here; etEnterPan,
        // etEnterName and btnContinue take slots 1 to 3 through their binding tags and the root
        // takes slot 0, so 9 slots are mapped.
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvPanError, 5);
        sViewsWithIds.put(R.id.tvNameError, 6);
        sViewsWithIds.put(R.id.tvByContinue, 7);
        sViewsWithIds.put(R.id.tvNeedHelp, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback1;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback2;
    // Inverse Binding Event Handlers

    public FragmentVerifyPanDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyPanDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field slot, index 0, is reserved for the isEnabled LiveData observed in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.etEnterPan.setTag(null);
        this.etEnterName.setTag(null);
        this.btnContinue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zaldaVia.mobile.generated.callback.OnTextChanged(this, 1);
        mCallback2 = new com.zaldaVia.mobile.generated.callback.OnTextChanged(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x4 is set here, yet the 0x7 mask in executeBindings
                // still makes it re-read isEnabled.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.onboarding.viewmodel.PanVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zaldaVia.features.onboarding.viewmodel.PanVerifyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed; on the next pass 0x2 & 0x7 is nonzero, so
            // isEnabled is re-read from the new model, while 0x2 & 0x4 is zero, so the text
            // watchers are not attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the isEnabled LiveData registered in executeBindings, so its changes
                // are routed here.
                return onChangeViewModelIsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEnabled, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1 and returns true, which tells the base
        // class to schedule a rebind; any other field id changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes arriving during the pass set
            // fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldaVia.features.onboarding.viewmodel.PanVerifyViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEnabled = null;
        java.lang.Boolean viewModelIsEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnabledGetValue = false;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, viewModelIsEnabled stays null and the registration call at
                // slot 0 drops any LiveData observed before, so the old model no longer triggers
                // rebinds.
                if (viewModel != null) {
                    // read viewModel.isEnabled
                    viewModelIsEnabled = viewModel.isEnabled();
                }
                updateLiveDataRegistration(0, viewModelIsEnabled);


                // A null LiveData or a null value unboxes to false through safeUnbox, so the
                // button gets false whenever the model, the LiveData or its value is missing.
                if (viewModelIsEnabled != null) {
                    // read viewModel.isEnabled.getValue()
                    viewModelIsEnabledGetValue = viewModelIsEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEnabledGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.zaldaVia.features.onboarding.bindings.OnBoardingBindingAdapterKt.setContinueBtnEnabled(this.btnContinue, androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnabledGetValue);
        }
        // Bit 0x4 is set only by invalidateAll and by the initial all-ones flags, so the watchers
        // are attached on a full rebind; the name field gets mCallback2 and the PAN field gets
        // mCallback1, with the before, after and inverse listeners left null.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEnterName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback2, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEnterPan, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback1, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.zaldaVia.features.onboarding.viewmodel.PanVerifyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // mViewModel is read once into a local so the null check and the call use the same
                // reference; edits made while no view model is set are ignored, and the three int
                // arguments are never passed on.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPanNumberChangeChanged(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.zaldaVia.features.onboarding.viewmodel.PanVerifyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPanNameChanged(callbackArg_0);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelIsEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
