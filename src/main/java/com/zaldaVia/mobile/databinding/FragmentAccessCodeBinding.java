package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A generated binding class for the layout resource <code>fragment_access_code.xml</code>.
 * This directly provides access to the view fields in the layout. It requires that any included
 * layouts have a similar binding class as well.
 */
public abstract class FragmentAccessCodeBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The actual variable widgets that will be bound to in the inflated views.
     */
    @NonNull
    public final Button btnNext;

    /**
     * Like every view field, set once in the constructor. None is ever null.
     */
    @NonNull
    public final CheckBox cbAgreeAppAlert;

    @NonNull
    public final ConstraintLayout cntLytOtpText;

    @NonNull
    public final ConstraintLayout codeConfirmLyt;

    @NonNull
    public final ConstraintLayout codeLyt;

    /**
     * Two fields share TextInputEditText, so swapping them in a constructor call would still
     * compile.
     */
    @NonNull
    public final TextInputEditText edtTxtCode;

    @NonNull
    public final TextInputEditText edtTxtCodeConfirm;

    /**
     * Group toggles visibility for the views it references as a set.
     */
    @NonNull
    public final Group groupRegisterdUser;

    /**
     * Guidelines are layout anchors only and show no content.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guidelineBgImage;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View header;

    @NonNull
    public final ImageView imgVwBack;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final ImageView ivSecurity;

    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * An AppCompatImageView rather than ImageView. A plain ImageView passed here would not
     * compile.
     */
    @NonNull
    public final AppCompatImageView showHide;

    @NonNull
    public final TextView txtTnc;

    /**
     * txtVw1 to txtVw4 are all TextView. Their order in the constructor is the only thing keeping
     * them apart.
     */
    @NonNull
    public final TextView txtVw1;

    @NonNull
    public final TextView txtVw2;

    @NonNull
    public final TextView txtVw3;

    @NonNull
    public final TextView txtVw4;

    @NonNull
    public final TextView txtVwCodeConfirm;

    @NonNull
    public final TextView txtVwConfirmPassError;

    @NonNull
    public final TextView txtVwNeedHelp;

    @NonNull
    public final TextView txtVwNewPassError;

    @NonNull
    public final TextView txtVwOtpVerification;

    @NonNull
    public final TextView txtVwSendOtpText;


    /**
     * Constructs a binding class instance.
     *
     * @param component The binding component responsible for this binding class.
     * @param root The root view to which the variables will belong.
     * @param localFieldCount The expected number of bindable expressions within this layout. This
     *                        is calculated by Data Binding.
     * @param btnNext The actual variable widget.
     * @param cbAgreeAppAlert The actual variable widget.
     * @param cntLytOtpText The actual variable widget.
     * @param codeConfirmLyt The actual variable widget.
     * @param codeLyt The actual variable widget.
     * @param edtTxtCode The actual variable widget.
     * @param edtTxtCodeConfirm The actual variable widget.
     * @param groupRegisterdUser The actual variable widget.
     * @param guideline The actual variable widget.
     * @param guidelineBgImage The actual variable widget.
     * @param header The actual variable widget.
     * @param imgVwBack The actual variable widget.
     * @param ivHeader The actual variable widget.
     * @param ivSecurity The actual variable widget.
     * @param nestedScrollView The actual variable widget.
     * @param showHide The actual variable widget.
     * @param txtTnc The actual variable widget.
     * @param txtVw1 The actual variable widget.
     * @param txtVw2 The actual variable widget.
     * @param txtVw3 The actual variable widget.
     * @param txtVw4 The actual variable widget.
     * @param txtVwCodeConfirm The actual variable widget.
     * @param txtVwConfirmPassError The actual variable widget.
     * @param txtVwNeedHelp The actual variable widget.
     * @param txtVwNewPassError The actual variable widget.
     * @param txtVwOtpVerification The actual variable widget.
     * @param txtVwSendOtpText The actual variable widget.
     */
    public FragmentAccessCodeBinding(Object component, View root, int localFieldCount,
            Button btnNext, CheckBox cbAgreeAppAlert, ConstraintLayout cntLytOtpText,
            ConstraintLayout codeConfirmLyt, ConstraintLayout codeLyt, TextInputEditText edtTxtCode,
            TextInputEditText edtTxtCodeConfirm, Group groupRegisterdUser, Guideline guideline,
            Guideline guidelineBgImage, View header, ImageView imgVwBack, ImageView ivHeader,
            ImageView ivSecurity, NestedScrollView nestedScrollView, AppCompatImageView showHide,
            TextView txtTnc, TextView txtVw1, TextView txtVw2, TextView txtVw3, TextView txtVw4,
            TextView txtVwCodeConfirm, TextView txtVwConfirmPassError, TextView txtVwNeedHelp,
            TextView txtVwNewPassError, TextView txtVwOtpVerification,
            TextView txtVwSendOtpText) {
        // Parameters follow field-name order, not view-slot order. The subclass must pass views in
        // exactly this sequence. Many share a type, so a swap compiles but binds the wrong view.
        super(component, root, localFieldCount);
        this.btnNext = btnNext;
        this.cbAgreeAppAlert = cbAgreeAppAlert;
        this.cntLytOtpText = cntLytOtpText;
        this.codeConfirmLyt = codeConfirmLyt;
        this.codeLyt = codeLyt;
        // Same-typed pair. The caller must keep the code field before the confirm field.
        this.edtTxtCode = edtTxtCode;
        this.edtTxtCodeConfirm = edtTxtCodeConfirm;
        this.groupRegisterdUser = groupRegisterdUser;
        this.guideline = guideline;
        this.guidelineBgImage = guidelineBgImage;
        this.header = header;
        this.imgVwBack = imgVwBack;
        this.ivHeader = ivHeader;
        this.ivSecurity = ivSecurity;
        this.nestedScrollView = nestedScrollView;
        this.showHide = showHide;
        this.txtTnc = txtTnc;
        // Four TextViews in numeric order. For example, txtVw3 is the 19th view argument.
        this.txtVw1 = txtVw1;
        this.txtVw2 = txtVw2;
        this.txtVw3 = txtVw3;
        this.txtVw4 = txtVw4;
        this.txtVwCodeConfirm = txtVwCodeConfirm;
        this.txtVwConfirmPassError = txtVwConfirmPassError;
        this.txtVwNeedHelp = txtVwNeedHelp;
        this.txtVwNewPassError = txtVwNewPassError;
        this.txtVwOtpVerification = txtVwOtpVerification;
        this.txtVwSendOtpText = txtVwSendOtpText;
    }

    /**
     * Binds the specified view to a newly created binding for this layout.
     *
     * @param view The view to bind.
     * @return A newly created binding instance.
     */
    public static FragmentAccessCodeBinding bind(@NonNull View view) {
        // Delegates with the default component, which is null unless one has been set.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Loads a binding for this layout by inflating the layout, inflating all included
     * layouts, and binding to variables within those views.
     *
     * @param inflater The LayoutInflater to instantiate the view.
     * @param parent An optional parent to be used for the generated view.
     * @param attachToParent True to immediately inflate the layout and attach it to the parent.
     * @return The inflated binding for the inflated layout instance.
     */
    @NonNull
    public static FragmentAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable  ViewGroup parent, boolean attachToParent) {
        // attachToParent only has an effect when parent is non-null.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Loads a binding for this layout by inflating the layout, inflating all included
     * layouts, and binding to variables within those views.
     *
     * @param inflater The LayoutInflater to instantiate the view.
     * @return The inflated binding for the inflated layout instance.
     */
    @NonNull
    public static FragmentAccessCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is not attached to anything. The caller adds it to a hierarchy.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is used privately by data binding.
     *
     * @param component The binding component responsible for this binding class.
     * @param view The view to bind.
     * @return A newly created binding instance.
     */
    @Deprecated
    public static FragmentAccessCodeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_access_code.
        return (FragmentAccessCodeBinding)ViewDataBinding.bind(component, view, com.zaldaVia.mobile.R.layout.fragment_access_code);
    }

    /**
     * This version is used privately by data binding.
     *
     * @param component The binding component responsible for this binding class.
     * @param inflater The LayoutInflater to instantiate the view.
     * @param parent An optional parent to be used for the generated view.
     * @param attachToParent True to immediately inflate the layout and attach it to the parent.
     * @return The inflated binding for the inflated layout instance.
     */
    @Deprecated
    @NonNull
    public static FragmentAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Every public inflate overload ends here or in the variant below.
        return (FragmentAccessCodeBinding)ViewDataBinding.inflateInternal(inflater, com.zaldaVia.mobile.R.layout.fragment_access_code, parent, attachToParent, component);
    }

    /**
     * This version is used privately by data binding.
     *
     * @param component The binding component responsible for this binding class.
     * @param inflater The LayoutInflater to instantiate the view.
     * @return The inflated binding for the inflated layout instance.
     */
    @Deprecated
    @NonNull
    public static FragmentAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the root element's layout_ attributes are ignored by LayoutInflater.
        return (FragmentAccessCodeBinding)ViewDataBinding.inflateInternal(inflater,
            com.zaldaVia.mobile.R.layout.fragment_access_code, null, false, component);
    }

}
