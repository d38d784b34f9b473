/*
 * Bundles the add-card wallet screen's back and card-added callbacks, screen state, optional flow
 * and error text, and payment view model into one value.
 */
package com.zaldaVia.features.walletpayment.ui

import com.google.gson.annotations.SerializedName
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.features.walletpayment.viewmodel.WalletPaymentViewModel

/**
 * Only paymentFlow has a Gson name, so Gson maps it to the JSON key payment_flow.
 */
data class AddCardViewData(
    val onBackPressed: () -> Unit,
    val screenState: AddVirtualCardWalletScreenState,
    @SerializedName("payment_flow")
    val paymentFlow: String?,
    val ccAddMoneyErrorMessage: String?,
    val onCardDetailsAdded: (WalletPaymentOptions) -> Unit,
    val paymentViewModel: WalletPaymentViewModel
)
