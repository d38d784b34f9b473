/*
 * Closed set of error outcomes: none, a caught throwable, a Retrofit response of any body type, or
 * a bottom-dialog message, optionally with a code.
 */
package com.zaldaVia.core.event

import retrofit2.Response

sealed class ErrorEvent {

    object NoError : ErrorEvent()

    data class APIError(val throwable: Throwable) : ErrorEvent()

    data class ResponseError(val response: Response<*>) : ErrorEvent()

    data class ShowBottomDialogPopUp(val message: String) : ErrorEvent()

    data class ShowBottomDialogPopUpWithCode(val errorCode: Int, val message: String) : ErrorEvent()
}
