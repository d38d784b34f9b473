/*
 * Acts as an (Int) -> Unit callback that turns a chosen payment option into a payment intent: 0
 * uses dueAmt, 1 uses dueWithUpcomingAmt, and 2 opens an amount-entry sheet whose callback uses
 * the typed value. Every path reads the wallet-bypass flag from the shared state's curative tile
 * response, defaulting to false when either is null; other indices do nothing.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context

import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.state.DueSummaryState

class PaymentOptionHandler(
    private val screenState: DueSummaryState,
    private val context: Context,
    private val dueAmt: Double,
    private val dueWithUpcomingAmt: Double,
    private val openSheet: (DPSummaryBottomSheet) -> Unit
    ) : (Int) -> Unit{
    override fun invoke(option: Int) {
        when (option) {
            // Pay Current Due Amount
            0 -> {
                val paymentAmount = dueAmt
                launchPaymentIntent(
                    amount = paymentAmount, context = context,
                    byPassWalletForDofPayment = (screenState.curativeTileResponse.value?.byPassWalletForDofPayment ?: false)
                )
            }
            // Pay Due + Upcoming
            1 -> {
                val paymentAmount = dueWithUpcomingAmt
                launchPaymentIntent(
                    amount = paymentAmount, context = context,
                    byPassWalletForDofPayment = (screenState.curativeTileResponse.value?.byPassWalletForDofPayment ?: false)
                )
            }
            // Pay Adhoc Amount
            2 -> {

                openSheet(DPSummaryBottomSheet.EnterAmountBottomSheet
                { it ->
                    if (it.isNotEmpty() && it.toDoubleOrNull() != null) {
                        // When forceDowngrade is true and the tile has an amount, that amount is
                        // stored as the money-trap amount first, while the typed amount is still
                        // what gets paid.
                        if (screenState.curativeTileResponse.value?.forceDowngrade == true)
                            screenState.curativeTileResponse.value?.amount?.let { trapAmount ->
                                screenState.moneyTrapAmount.value = trapAmount.toDouble()
                            }
                        val paymentAmount = it.toDouble()
                        launchPaymentIntent(
                            amount = paymentAmount,
                            context = context,
                            byPassWalletForDofPayment = (screenState.curativeTileResponse.value?.byPassWalletForDofPayment ?: false)
                        )
                    }
                })

            }
        }
    }
}
