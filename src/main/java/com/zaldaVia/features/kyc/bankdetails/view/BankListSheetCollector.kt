package com.zaldaVia.features.kyc.bankdetails.view

import com.zaldaVia.features.kyc.bankdetails.state.BankDetailsScreenState
import kotlinx.coroutines.flow.FlowCollector

// Clears the bank-list flag once the sheet is no longer visible.
internal class BankListSheetCollector(
    private val screenState: BankDetailsScreenState,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // A true value is ignored, so this only ever clears the flag, never sets it.
        if (!value) {
            screenState.isBankListBottomSheet.value = false
        }
    }
}
