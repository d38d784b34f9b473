/*
 * Handles the amount entered in the pay-now bottom sheet. openPayNowSheet passes an
 * OpenPayNowSheetAction to the sheet as its callback, and the action parses the text, then
 * launches a payment using the curative tile's wallet-bypass flag.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState

class OpenPayNowSheetAction(
    private val screenState: CreditLineSummaryState,
    private val context: Context
): (String) -> Unit {

     override fun invoke(amount: String) {
        // Empty input is ignored, and so is any text that still fails to parse after spaces are
        // removed, such as "12a".
        if (amount.isNotEmpty()) {
            // In a forced downgrade, the tile amount is stored as moneyTrapAmount before the
            // payment starts.
            if (screenState.curativeTileResponse.value?.forceDowngrade == true) {
                screenState.curativeTileResponse.value?.amount?.let {
                    screenState.moneyTrapAmount.value = it.toDouble()
                }
            }
            // Strip all whitespace before parsing the entered amount
            amount.filter { !it.isWhitespace() }.toDoubleOrNull()?.let {
                // For example, "1 200.5" becomes 1200.5; a missing bypass flag counts as false.
                launchPaymentIntent(it, context, screenState.curativeTileResponse.value?.byPassWalletForDofPayment ?: false)
            }
        }
    }
}

/**
 * Asks for the amount to repay on the credit line; the amount entered goes to OpenPayNowSheetAction.
 */
internal fun openPayNowSheet(
    screenState: CreditLineSummaryState,
    openSheet: (DPSummaryBottomSheet) -> Unit,
    context: Context
) {
    openSheet(DPSummaryBottomSheet.EnterAmountBottomSheet(OpenPayNowSheetAction(screenState, context)))
}
