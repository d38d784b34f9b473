/*
 * Sealed outcomes for the transaction-limit screen: loaded limit preferences, a dialog message, an
 * HTTP error response, a thrown error, or hiding the loader.
 */
package com.zaldaVia.features.card.transactionLimit.viewmodel

import com.zaldaVia.model.PaymentLimitPreference
import retrofit2.Response

sealed class SetTransactionLimitEvent {
    data class LimitResponseSuccess(
        val limitResponse: List<PaymentLimitPreference>,
    ) : SetTransactionLimitEvent()

    /**
     * Both fields default to null, so either a text message or a resource id can be passed.
     */
    data class ShowBottomDialogPopup(val message: String? = null, val resId: Int? = null) :
        SetTransactionLimitEvent()

    data class ResponseError(val response: Response<*>) : SetTransactionLimitEvent()
    data class APIError(val throwable: Throwable) : SetTransactionLimitEvent()

    object HideLoading : SetTransactionLimitEvent()
}
