/*
 * Defines the closed set of one-shot events the edit-address screen receives: loading toggles, two
 * error shapes, a popup carrying either a text or a resource id, and pin code lookup results.
 */
package com.zaldaVia.features.card.activatephysical

import com.zaldaVia.features.card.model.PinCodeResponse
import retrofit2.Response

sealed class EditAddressEvent {
    object ShowLoading : EditAddressEvent()
    object HideLoading : EditAddressEvent()
    data class APIError(val throwable: Throwable) : EditAddressEvent()
    data class ResponseError(val response: Response<*>) : EditAddressEvent()
    data class ShowBottomDialogPopup(val message: String? = null, val resId: Int? = null) : EditAddressEvent()
    data class PinCodeDetailsSuccess(val pinCodeDetails: PinCodeResponse) : EditAddressEvent()
    data class PinCodeDetailsFailure(val errorMessage: String) : EditAddressEvent()
}
