/*
 * Turns each edit of the amount field into an Int stored in the view model's amountTxt, after
 * removing the rupee symbol. Empty text stores 0. Any other text that does not parse leaves the
 * stored amount unchanged.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.features.billpayments.viewmodel.FetchBillViewModel
import com.zaldaVia.mobile.R

class AmountTextChangeHandler(
    private val context: Context,
    private val fetchBillViewModel: FetchBillViewModel,
    private val screenState: RechargeFetchBillState,
    private val isError: MutableState<Boolean>
) : (TextFieldValue) -> Unit {
    override fun invoke(textReceived: TextFieldValue) {
        // at most 9 characters are taken from the field
        val substantialText = textReceived.text.take(9)
        val text = substantialText.replace(context.getString(R.string.rupee_symbol), "")
        // Nine characters always fit in an Int, since 999999999 is below Int.MAX_VALUE. For
        // example, 1234567890 is cut to 123456789 and parses, while 12a gives null.
        text.toIntOrNull().apply {
            if (this == null) {
                if (text.isEmpty())
                    fetchBillViewModel.amountTxt.value = 0
            } else {
                fetchBillViewModel.amountTxt.value = Integer.parseInt(text)
            }
        }
        // Typing can only clear the error flag, never set it. Focus loss and the Done key set it.
        if (!screenState.isAmountError())
            isError.value = false
        // validate runs last, after the new amount has been stored.
        screenState.validate()
    }
}
