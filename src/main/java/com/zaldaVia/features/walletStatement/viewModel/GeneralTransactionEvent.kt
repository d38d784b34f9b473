/*
 * A closed set of events from the wallet transaction view model, so a when over them needs no else
 * branch.
 */
package com.zaldaVia.features.walletStatement.viewModel

import com.zaldaVia.features.walletStatement.model.NewTransactionResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.model.UserProfileResponse
import retrofit2.Response

sealed class GeneralTransactionEvent {
    object HideLoading : GeneralTransactionEvent()
    object ShowLoading : GeneralTransactionEvent()
    /**
     * Carries a thrown failure, unlike ResponseError, which keeps the received Retrofit response.
     */
    data class APIError(val throwable: Throwable): GeneralTransactionEvent()
    data class ResponseError(val response: Response<*>): GeneralTransactionEvent()
    /**
     * Both fields default to null, so a popup may carry text, a resource id, both or neither.
     */
    data class ShowBottomDialogPopup(val message: String? = null, val resId: Int? = null) : GeneralTransactionEvent()
    data class SendStatementSuccess(val genericResponse: GenericResponse<NewTransactionResponse>): GeneralTransactionEvent()
    data class ProfileInfoSuccess(val genericResponse: UserProfileResponse): GeneralTransactionEvent()
}
