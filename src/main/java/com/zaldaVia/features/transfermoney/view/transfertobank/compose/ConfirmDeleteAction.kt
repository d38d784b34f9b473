/*
 * Reports the held beneficiary to the delete callback, then empties the state.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.runtime.MutableState
import com.zaldaVia.model.Beneficiary

internal class ConfirmDeleteAction(private val onDeleteClicked: (Beneficiary?) -> Unit,private val deleteBeneficiary: MutableState<Beneficiary?>) :
    Function0<Unit> {
    /**
     * Reading the value before clearing it is what lets the callback see the selection; it gets
     * null if none was set.
     */
    override fun invoke() {
        // Complete the action.
        onDeleteClicked(deleteBeneficiary.value)
        // Clear the selected beneficiary.
        deleteBeneficiary.value = null
    }
}
