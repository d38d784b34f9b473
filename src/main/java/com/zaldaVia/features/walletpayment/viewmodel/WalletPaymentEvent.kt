package com.zaldaVia.features.walletpayment.viewmodel

import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.walletpayment.model.PaymentStatusResponse

/**
 * Sealed set of wallet payment events where loading is split into two objects. The others wrap a
 * Razorpay callback, a polling status or a bin-type string.
 */
sealed class WalletPaymentEvent {
    object ShowLoading : WalletPaymentEvent()
    object HideLoading : WalletPaymentEvent()
    data class RazorpayCallBackSuccess(val response: RazorPayCallBackResponse) :
        WalletPaymentEvent()

    /**
     * The polled status response may be null.
     */
    data class PgPollingSuccess(val response: PaymentStatusResponse?) : WalletPaymentEvent()
    data class OnBinTypeSuccess(val response: String) : WalletPaymentEvent()
}
