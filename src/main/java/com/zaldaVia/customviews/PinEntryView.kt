package com.zaldaVia.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

/**
 * The OTP entry box: an edit text that hands its whole text to the listener after every change.
 */
class PinEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface OnPinEnteredListener {
        fun onPinEntered(pin: String?)
    }

    private var onPinEnteredListener: OnPinEnteredListener? = null

    init {
        doAfterTextChanged { onPinEnteredListener?.onPinEntered(it?.toString()) }
    }

    fun setOnPinEnteredListener(listener: OnPinEnteredListener) {
        onPinEnteredListener = listener
    }
}
