package com.zaldaVia.features.transfermoney.view.upi.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zaldaVia.features.transfermoney.view.upi.compose.state.QRDetailViewState
import com.zaldaVia.mobile.R

class QRDetailsAmountChangeHandler(
    private val state: MutableState<QRDetailViewState>,
    private val context: Context,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // The text is cut to its first 7 characters before the rupee symbol is removed. For
        // example, ten typed characters keep only the first seven.
        state.value = state.value.copy(
            amountText = it.text.take(7)
                .replace(context.getString(R.string.rupee_symbol), "")
        )
    }
}
