/*
 * An edit text that hands its current text to one optional listener and puts the cursor after the
 * last character when it gets focus. The one- and two-argument constructors chain into the
 * three-argument one, which installs both the text watcher and the focus listener, so every way of
 * building the view behaves the same. The watcher reads the listener field at each change instead
 * of capturing it, so the listener can be set, replaced or cleared with null at any time after
 * construction.
 */
package com.zaldaVia.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * The pin field of view_upi_send_otp: an edit text that reports its whole text to the
 * OnPinEnteredListener after every change, and keeps the cursor at the end when it gains focus
 * (moveCursorToEndOnFocus is the focus handler FocusChangeRouter kind 0 calls).
 */
public class PinEntryView extends AppCompatEditText {

    /**
     * Receives the full current text rather than the typed character; a cleared field gives an
     * empty string.
     */
    public interface OnPinEnteredListener {
        void onPinEntered(@Nullable String pin);
    }

    @Nullable
    private OnPinEnteredListener onPinEnteredListener;

    public PinEntryView(Context context) {
        this(context, null);
    }

    public PinEntryView(Context context, @Nullable AttributeSet attrs) {
        // Using editTextStyle as the default style keeps the theme's edit text look when the view
        // is inflated from XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PinEntryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, the change is dropped and is not replayed to a listener
                // set later.
                if (onPinEnteredListener != null) {
                    onPinEnteredListener.onPinEntered(s == null ? null : s.toString());
                }
            }
        });
        // A later call to setOnFocusChangeListener replaces this listener, and the cursor is then
        // no longer moved on focus.
        setOnFocusChangeListener((view, hasFocus) -> moveCursorToEndOnFocus(this, view, hasFocus));
    }

    public void setOnPinEnteredListener(@Nullable OnPinEnteredListener listener) {
        this.onPinEnteredListener = listener;
    }

    /**
     * The view argument is unused. On focus loss nothing changes; for example, focusing a field
     * holding 1234 puts the selection at 4, after the last digit.
     */
    static void moveCursorToEndOnFocus(PinEntryView pinEntryView, View view, boolean hasFocus) {
        if (hasFocus && pinEntryView.getText() != null) {
            pinEntryView.setSelection(pinEntryView.getText().length());
        }
    }
}
