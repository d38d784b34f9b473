/*
 * Defines the events the net banking screen reacts to: loading on or off, a popup message, request
 * or HTTP failures, and a loaded bank list.
 */
package com.zaldaVia.features.addmoney.viewmodel

import com.zaldaVia.features.addmoney.model.GetBankResponse

import retrofit2.Response

sealed class NetBankingEvent {
    /**
     * Either a text message or a resource id may be set, and both default to null.
     */
    data class ShowBottomDialogPopup(val message: String? = null, val resId: Int? = null) :
        NetBankingEvent()

    object HideLoading : NetBankingEvent()

    object ShowLoading : NetBankingEvent()

    data class APIError(val throwable: Throwable) : NetBankingEvent()

    data class ResponseError(val response: Response<*>) : NetBankingEvent()

    data class GetBankApiSuccess(val response: GetBankResponse) : NetBankingEvent()
}
