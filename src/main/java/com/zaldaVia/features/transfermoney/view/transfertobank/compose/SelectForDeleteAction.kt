/*
 * No-argument function that stores its beneficiary in the given state, so code reading that state,
 * such as ConfirmDeleteAction, sees it as selected.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.runtime.MutableState
import com.zaldaVia.model.Beneficiary

internal class SelectForDeleteAction(private val deleteBeneficiary: MutableState<Beneficiary?>,private val beneficiary: Beneficiary) :
    Function0<Unit> {
    override fun invoke() {
        deleteBeneficiary.value = beneficiary
    }
}
