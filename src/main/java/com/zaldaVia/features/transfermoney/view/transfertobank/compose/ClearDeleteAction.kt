/*
 * No-argument function that sets the given beneficiary state to null, the reverse of
 * SelectForDeleteAction on the same state.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.runtime.MutableState
import com.zaldaVia.model.Beneficiary

internal class ClearDeleteAction(private val deleteBeneficiary: MutableState<Beneficiary?>) :
    Function0<Unit> {
    override fun invoke() {
        deleteBeneficiary.value = null
    }
}
