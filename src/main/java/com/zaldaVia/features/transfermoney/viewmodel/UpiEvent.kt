/*
 * Sealed events: hide loading, show a popup, or report a Throwable or Retrofit Response as an
 * error.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import retrofit2.Response

sealed class UpiEvent {
    object HideLoading : UpiEvent()
    /**
     * Text and resource id both default to null, so either can be given alone.
     */
    data class ShowBottomDialogPopup(val message: String? = null, val resId: Int? = null) :
        UpiEvent()
    data class APIError(val throwable: Throwable): UpiEvent()
    data class ResponseError(val response: Response<*>): UpiEvent()
}
