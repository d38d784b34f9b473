/*
 * Sealed hierarchy of outcomes reported by the wallet payment flow, so a `when` over it can handle
 * every case exhaustively. Each case carries one payload: a response, an error or validation
 * message, or a progress flag.
 */
package com.zaldaVia.features.walletpayment.utils

import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.store.api.response.ValidateVPAResponse
import com.zaldaVia.features.walletpayment.model.CurativeTilePayResponse
import com.zaldaVia.features.walletpayment.model.PaymentInitiateResponse

sealed class WalletPaymentResult {
    /**
     * The response is nullable here, unlike in PaymentInitiateResult.
     */
    class PaymentSuccess(val response: CurativeTilePayResponse?) : WalletPaymentResult()
    class PaymentInitiateResult(val response: PaymentInitiateResponse) : WalletPaymentResult()
    /**
     * The amount travels as a Long alongside the add-money response.
     */
    class AddMoneyResult(val response: AddMoneyResponse, val amount: Long) : WalletPaymentResult()
    /**
     * One case covers both showing and hiding progress through isShow.
     */
    class ShowProgress(val isShow: Boolean) : WalletPaymentResult()

    class ShowPaymentErrorDialog(val errorMessage: String) : WalletPaymentResult()
    class InvalidMPin(val message: String) : WalletPaymentResult()
    class OnValidateVPAFailed(val message: String) : WalletPaymentResult()
    class OnValidateVPASuccess(val response: ValidateVPAResponse?) : WalletPaymentResult()


}
