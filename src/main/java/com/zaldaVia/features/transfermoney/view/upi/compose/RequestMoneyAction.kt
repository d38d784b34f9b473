/*
 * Exposes requesting money as a no-argument callback that always passes true to requestMoney.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.zaldaVia.features.transfermoney.view.upi.viewmodel.SendRequestAndSavedCardsViewModel

class RequestMoneyAction(private val viewModel: SendRequestAndSavedCardsViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.requestMoney(true)
    }
}
