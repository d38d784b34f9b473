/*
 * Parses the amount field's edited text into an Int and passes it to setValue. It uses 0 whenever
 * the text is empty or is not a number.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import android.content.Context
import androidx.compose.ui.text.input.TextFieldValue
import com.zaldaVia.mobile.R

internal class SendToGroupAmountChange(
    private val context: Context,
    private val setValue: (Int) -> Unit
) : (TextFieldValue) -> Unit {

    override fun invoke(textReceived: TextFieldValue) {
        // Keeping at most 9 characters keeps any parsed value below Int.MAX_VALUE.
        var text = textReceived.text.take(9)
        val newValue = text.replace(context.getString(R.string.rupee_symbol), "")
        if (newValue.isNotEmpty())
            setValue(newValue.toIntOrNull() ?: 0)
        else
            setValue(0)
    }
}
