/*
 * Binds the views of an error screen layout whose root is a ConstraintLayout. bind looks up each
 * required child by resource id under the root and either returns a binding holding all of them or
 * throws naming the first id that was not found. The root also serves as errorScreenMain, so
 * getRoot and that field return the same object.
 */
package in.torvenor.sdk.gateway.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.torvenor.sdk.gateway.R;

public final class ErrorScreenBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final AppCompatTextView errorCodeText;
    @androidx.annotation.NonNull
    public final AppCompatTextView errorDescriptionText;
    @androidx.annotation.NonNull
    public final AppCompatTextView errorHeadingText;
    @androidx.annotation.NonNull
    public final AppCompatImageView errorPageIcon;
    @androidx.annotation.NonNull
    public final ConstraintLayout errorScreenMain;
    @androidx.annotation.NonNull
    public final MaterialButton reloadButton;
    /**
     * Returned by getRoot; it is the same object as errorScreenMain.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Private so instances come only from bind, which reaches this call only after every lookup
     * returned a non-null view.
     */
    private ErrorScreenBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull AppCompatTextView errorCodeText, @androidx.annotation.NonNull AppCompatTextView errorDescriptionText, @androidx.annotation.NonNull AppCompatTextView errorHeadingText, @androidx.annotation.NonNull AppCompatImageView errorPageIcon, @androidx.annotation.NonNull ConstraintLayout errorScreenMain, @androidx.annotation.NonNull MaterialButton reloadButton) {
        this.rootView = rootView;
        this.errorCodeText = errorCodeText;
        this.errorDescriptionText = errorDescriptionText;
        this.errorHeadingText = errorHeadingText;
        this.errorPageIcon = errorPageIcon;
        this.errorScreenMain = errorScreenMain;
        this.reloadButton = reloadButton;
    }

    @androidx.annotation.NonNull
    public static ErrorScreenBinding bind(@androidx.annotation.NonNull View rootView) {
        // id always holds the resource id of the lookup in progress, so the throw after the nested
        // checks can report exactly which view was missing.
        int id;
        id = R.id.error_code_text;
        AppCompatTextView errorCodeText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
        if (errorCodeText != null) {
            id = R.id.error_description_text;
            AppCompatTextView errorDescriptionText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (errorDescriptionText != null) {
                id = R.id.error_heading_text;
                AppCompatTextView errorHeadingText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                if (errorHeadingText != null) {
                    id = R.id.error_page_icon;
                    AppCompatImageView errorPageIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                    if (errorPageIcon != null) {
                        // The root itself is the main container, so no lookup is needed; the cast
                        // throws ClassCastException if the inflated root is not a
                        // ConstraintLayout.
                        ConstraintLayout errorScreenMain = (ConstraintLayout)rootView;
                        id = R.id.reload_button;
                        MaterialButton reloadButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
                        if (reloadButton != null) {
                            // Every field is set here, so a returned binding never has a null
                            // view.
                            return new ErrorScreenBinding((ConstraintLayout)rootView, errorCodeText, errorDescriptionText, errorHeadingText, errorPageIcon, errorScreenMain, reloadButton);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the lookups run in a fixed order and stop at
        // the first failure, so a missing reload button reports the resource name of reload_button
        // even if later views exist.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
