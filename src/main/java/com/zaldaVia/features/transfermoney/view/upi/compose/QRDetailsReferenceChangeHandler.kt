/*
 * Stores the edited reference as messageText in the QR detail state.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.QRDetailViewState

class QRDetailsReferenceChangeHandler(
    private val state: MutableState<QRDetailViewState>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Only letters and digits are kept, so "ab-12 c" becomes "ab12c".
        state.value = state.value.copy(messageText = it.filter { c -> c.isLetterOrDigit() })
    }
}
