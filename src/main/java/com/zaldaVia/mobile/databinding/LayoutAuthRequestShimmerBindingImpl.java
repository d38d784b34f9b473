/*
 * Concrete shimmer binding. mapBindings fills five slots: slot 0 is the ShimmerFrameLayout root
 * and slot 1 is an inner LinearLayout. Slots 2 to 4 are three child views, each wrapped in its own
 * ItemShimmerViewAuthRequestBinding when present. setVariable accepts only the viewModel id, and
 * setViewModel just stores it. No expression reads the view model, so executeBindings only clears
 * the dirty flags.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zaldaVia.features.transfermoney.viewmodel.AuthorizeRequestViewModel;
import com.zaldaVia.mobile.BR;

public class LayoutAuthRequestShimmerBindingImpl extends LayoutAuthRequestShimmerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Private handle on slot 1; its tag is cleared in the constructor but no value is ever written
     * to it.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final ItemShimmerViewAuthRequestBinding mboundView11;
    @Nullable
    private final ItemShimmerViewAuthRequestBinding mboundView12;
    @Nullable
    private final ItemShimmerViewAuthRequestBinding mboundView13;

    /**
     * The count 5 sizes the slot array for indices 0 through 4, which the private constructor
     * reads.
     */
    public LayoutAuthRequestShimmerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutAuthRequestShimmerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShimmerFrameLayout) bindings[0]
            );
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each of slots 2, 3 and 4 may come back null. A null slot leaves the matching field null
        // instead of throwing, which is why these three fields are @Nullable.
        Object _temp_mboundView11 = bindings[2];
        this.mboundView11 = (_temp_mboundView11 != null)
                ? ItemShimmerViewAuthRequestBinding.bind((View) _temp_mboundView11)
                : null;
        Object _temp_mboundView12 = bindings[3];
        this.mboundView12 = (_temp_mboundView12 != null)
                ? ItemShimmerViewAuthRequestBinding.bind((View) _temp_mboundView12)
                : null;
        Object _temp_mboundView13 = bindings[4];
        this.mboundView13 = (_temp_mboundView13 != null)
                ? ItemShimmerViewAuthRequestBinding.bind((View) _temp_mboundView13)
                : null;
        // Clears the root's tag before setRootTag records this binding on it.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bindings dirty with 0x2 and requests a rebind; any nonzero value makes
                // hasPendingBindings true.
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is taken. Any other id returns false so the caller knows the value was
        // ignored. A non-null value of the wrong type fails with ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((AuthorizeRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AuthorizeRequestViewModel ViewModel) {
        // Stores the reference without setting a dirty bit or calling requestRebind, so this call
        // alone never triggers executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because no view depends on the view model here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
