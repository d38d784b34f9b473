/*
 * Defines the closed set of outcomes for adding money, each subtype carrying one result: a thrown
 * error, a Retrofit response, popup content or a typed success body. Because the class is sealed,
 * a when over these events can cover every case without an else branch.
 */
package com.zaldaVia.features.addmoney.viewmodel

import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.PgPollingResponse
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.addmoney.model.SaveCardResponse
import com.zaldaVia.features.addmoney.model.TransactionLimitResponse
import com.zaldaVia.features.store.api.response.ValidateVPAResponse
import com.zaldaVia.features.transfermoney.model.TokenizedCardResponse
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import retrofit2.Response

sealed class AddMoneyEvent {
    /**
     * Carries no data, so it is a singleton object and every use is the same instance.
     */
    object HideLoading : AddMoneyEvent()

    data class APIError(val throwable: Throwable) : AddMoneyEvent()
    /**
     * The star projection lets a Response of any body type be carried.
     */
    data class ResponseError(val response: Response<*>) : AddMoneyEvent()
    /**
     * Both fields default to null, so a popup may carry text, a string resource id, both or
     * neither.
     */
    data class ShowBottomDialogPopup(val message: String? = null, val resId: Int? = null) : AddMoneyEvent()

    data class AddMoneySuccess(val response: AddMoneyResponse) : AddMoneyEvent()
    data class SaveCardSuccess(val response: SaveCardResponse) : AddMoneyEvent()
    data class DeleteCardSuccess(val response: String) : AddMoneyEvent()
    data class PgPollingSuccess(val response: PgPollingResponse) : AddMoneyEvent()
    data class RazorpayCallBackSuccess(val response: RazorPayCallBackResponse) : AddMoneyEvent()
    data class TransactionLimitsSuccess(val response: TransactionLimitResponse) : AddMoneyEvent()
    data class BinTypeSuccess(val response: String) : AddMoneyEvent()
    data class OnValidateVPAFailed(val message: String) : AddMoneyEvent()
    /**
     * Unlike the failure event's message, this payload is nullable.
     */
    data class OnValidateVPASuccess(val response: ValidateVPAResponse?) : AddMoneyEvent()
    data class UpiPollingSuccess(val response: UpiPayPollingResponse) : AddMoneyEvent()
    data class CardListSuccess(val response: TokenizedCardResponse) : AddMoneyEvent()
}
