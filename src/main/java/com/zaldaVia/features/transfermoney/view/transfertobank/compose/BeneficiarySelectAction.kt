/*
 * Binds one beneficiary to a selection callback as a no-argument function that passes that
 * beneficiary when invoked.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import com.zaldaVia.model.Beneficiary

internal class BeneficiarySelectAction(
    private val onBeneficiarySelected: (Beneficiary) -> Unit,
    private val beneficiary: Beneficiary
) :
    Function0<Unit> {
    override fun invoke() {
        onBeneficiarySelected(beneficiary)
    }
}
