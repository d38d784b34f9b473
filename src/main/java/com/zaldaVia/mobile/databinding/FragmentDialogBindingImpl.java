/*
 * Binds the fragment_dialog layout to a DialogFragmentArguments value. The constructor maps the
 * views into eight array slots and passes them to the base class. It then marks everything dirty
 * and requests a rebind. setArguments stores the value and sets dirty bit 0x1. invalidateAll sets
 * bit 0x2. executeBindings takes and clears the flags under the lock, reads five strings from the
 * arguments, and hands each string to a DialogBindingsKt adapter for the image, heading, title and
 * the two buttons.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentDialogBindingImpl extends FragmentDialogBinding {

    /**
     * There are no included layouts, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to array slots 6 and 7. Slots 0 to 5
     * are views found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 6);
        sViewsWithIds.put(R.id.viewTop, 7);
    }

    public FragmentDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy under root and fills an array of 8 slots, one for each
        // slot index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this layout watches no observable fields. The slot
        // order is 0 rootLayout, 1 tvHeader, 2 tvTitle, 3 tvLeft, 4 tvRight, 5 imgVwHeader, 6
        // constraintLayout2, 7 viewTop.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        // These tags were needed only to find the views during mapping, so they are cleared once
        // the references are held.
        this.imgVwHeader.setTag(null);
        this.rootLayout.setTag(null);
        this.tvHeader.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that the first pass pushes all five values, even before any arguments
        // are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Any pending 0x1 is dropped, which is
                // harmless because 0x2 alone passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a binding pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.arguments is accepted. Other ids return false, which tells the caller that this
        // layout has no such variable.
        if (BR.arguments == variableId) {
            setArguments((com.zaldaVia.features.dialog.view.DialogFragmentArguments) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArguments(@Nullable com.zaldaVia.features.dialog.view.DialogFragmentArguments Arguments) {
        this.mArguments = Arguments;
        synchronized(this) {
            // The bit is ORed, so several setArguments calls before a rebind collapse into one
            // binding pass that uses the last value.
            mDirtyFlags |= 0x1L;
        }
        // Tells any observers of this binding that the arguments property changed, separately from
        // the view rebind requested next.
        notifyPropertyChanged(BR.arguments);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no observable field is registered here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A change that arrives while the
            // views are being updated sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldaVia.features.dialog.view.DialogFragmentArguments arguments = mArguments;
        java.lang.String argumentsHeading = null;
        java.lang.String argumentsTitle = null;
        java.lang.String argumentsRight = null;
        java.lang.String argumentsImageType = null;
        java.lang.String argumentsLeft = null;

        // The 0x3 mask is true for either bit. For example, dirty 0x1 from setArguments gives 0x1
        // & 0x3 = 1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null arguments, all five strings stay null, and null is still passed to
                // every adapter below.
                if (arguments != null) {
                    // read arguments.imageType
                    argumentsImageType = arguments.getImageType();
                    // read arguments.heading
                    argumentsHeading = arguments.getHeading();
                    // read arguments.right
                    argumentsRight = arguments.getRight();
                    // read arguments.left
                    argumentsLeft = arguments.getLeft();
                    // read arguments.title
                    argumentsTitle = arguments.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five adapters run together whenever either bit is set, so changing the arguments
            // redraws the logo and every text.
            com.zaldaVia.features.dialog.binding.DialogBindingsKt.setDialogLogo(this.imgVwHeader, argumentsImageType);
            com.zaldaVia.features.dialog.binding.DialogBindingsKt.setDialogHeadingText(this.tvHeader, argumentsHeading);
            com.zaldaVia.features.dialog.binding.DialogBindingsKt.setDialogLeftButtonText(this.tvLeft, argumentsLeft);
            com.zaldaVia.features.dialog.binding.DialogBindingsKt.setDialogRightButtonText(this.tvRight, argumentsRight);
            com.zaldaVia.features.dialog.binding.DialogBindingsKt.setDialogTitleText(this.tvTitle, argumentsTitle);
        }
    }
    // dirty flag: 0x1 arguments, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
