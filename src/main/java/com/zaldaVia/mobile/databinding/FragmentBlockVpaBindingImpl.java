/*
 * Keeps the block-VPA continue button's enabled state and text colour in step with the view
 * model's verifyEnabled observable. It also routes button clicks and VPA text edits to the view
 * model. Bit 0x1 marks a change of the observable, 0x2 a new view model and 0x4 the initial pass,
 * and any of them refreshes the button. Listeners are installed only on the initial pass. The
 * click handler sends the field's current text to blockUser, and the after-text-changed handler
 * forwards the Editable to onVpaTextChange. Both handlers do nothing while no view model is set.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentBlockVpaBindingImpl extends FragmentBlockVpaBinding implements com.zaldaVia.mobile.generated.callback.OnClickListener.Listener, com.zaldaVia.mobile.generated.callback.AfterTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // Slots 3 to 5 hold views that have only an id. Slots 0 to 2, the scroll root, the input
        // and the button, are found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_btn, 3);
        sViewsWithIds.put(R.id.blocked_user_title, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Both callbacks are built once in the constructor. The ids 1 and 2 come back as sourceId in
     * the _internalCallback methods, which do not read them.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback8;

    public FragmentBlockVpaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBlockVpaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the verifyEnabled observable, watched as id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            );
        this.continueButton.setTag(null);
        this.etVpaInput.setTag(null);
        this.scrollVw.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.zaldaVia.mobile.generated.callback.OnClickListener(this, 2);
        // The callbacks are created before invalidateAll, so the first executeBindings can install
        // them.
        mCallback8 = new com.zaldaVia.mobile.generated.callback.AfterTextChanged(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-pass flag. It falls inside both the 0x4 listener mask and the
                // 0x7 button mask.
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
            setViewModel((com.zaldaVia.features.transfermoney.viewmodel.BlockVpaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.transfermoney.viewmodel.BlockVpaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new view model. That makes executeBindings read verifyEnabled again and
            // re-register on the new observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVerifyEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVerifyEnabled(androidx.databinding.ObservableBoolean ViewModelVerifyEnabled, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0x1. Other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldaVia.features.transfermoney.viewmodel.BlockVpaViewModel viewModel = mViewModel;

        boolean viewModelVerifyEnabledGet = false;
        int colorValueAndroidColorUtilitiesButtonEnableButtonDisable = 0;
        androidx.databinding.ObservableBoolean viewModelVerifyEnabled = null;

        // Any of the three flag bits means the button state must be recomputed.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.verifyEnabled
                    viewModelVerifyEnabled = viewModel.getVerifyEnabled();
                }
                // Points local field 0 at the current observable and drops the listener on any
                // earlier one, so later set() calls reach onFieldChange. With null it only
                // unregisters.
                updateRegistration(0, viewModelVerifyEnabled);


                // With no view model or no observable the value stays false, so the button ends up
                // disabled.
                if (viewModelVerifyEnabled != null) {
                    // read viewModel.verifyEnabled.get()
                    viewModelVerifyEnabledGet = viewModelVerifyEnabled.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelVerifyEnabledGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModelVerifyEnabledGet ? @color/button_enabled : @color/button_disable_text_color
                colorValueAndroidColorUtilitiesButtonEnableButtonDisable = viewModelVerifyEnabledGet ? getColorFromResource(continueButton, R.color.button_enabled) : getColorFromResource(continueButton, R.color.button_disable_text_color);
        }
        // Runs only on the initial pass, because both callbacks are final and never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.continueButton.setOnClickListener(mCallback9);
            // Only the after-text-changed callback is installed. The before, on-change and
            // inverse-binding slots are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVpaInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback8, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // If verifyEnabled is true the button is enabled with button_enabled text. If false it
            // is disabled with button_disable_text_color.
            this.continueButton.setEnabled(viewModelVerifyEnabledGet);
            this.continueButton.setTextColor(colorValueAndroidColorUtilitiesButtonEnableButtonDisable);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.zaldaVia.features.transfermoney.viewmodel.BlockVpaViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // The text is passed as a String taken at click time, not as the live Editable.
            if (etVpaInput != null && etVpaInput.getText() != null) {

                viewModel.blockUser((etVpaInput.getText()).toString());
            }
        }
    }
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.zaldaVia.features.transfermoney.viewmodel.BlockVpaViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Passes on the Editable the text watcher received.
            viewModel.onVpaTextChange(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.verifyEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.verifyEnabled.get() ? @color/button_enabled : @color/button_disable_text_color
        flag 4 (0x10L): viewModel.verifyEnabled.get() ? @color/button_enabled : @color/button_disable_text_color
    flag mapping end*/
}
