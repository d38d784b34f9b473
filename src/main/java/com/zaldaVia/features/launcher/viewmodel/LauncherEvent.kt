/*
 * Defines the closed set of one-shot events that LauncherViewModel posts to the launcher screen.
 * Each subtype carries just the data the screen needs to react, such as a popup message, an error
 * or a response body.
 */
package com.zaldaVia.features.launcher.viewmodel

import com.zaldaVia.model.CustomerSupportResponse
import retrofit2.Response

sealed class LauncherEvent {
    /**
     * Both fields are optional. In the view model below, only message is filled, taken from a
     * failed API response, and it may itself be null.
     */
    data class ShowBottomDialogPopup(
        val message: String? = null,
        val resId: Int? = null
    ) : LauncherEvent()

    /**
     * Wraps an exception from a failed call.
     */
    data class APIError(
        val throwable: Throwable
    ) : LauncherEvent()

    /**
     * Wraps a Retrofit response that arrived but was reported as an error.
     */
    data class ResponseError(
        val response: Response<*>
    ) : LauncherEvent()

    data class CustomerSupportSuccess(
        val customerSupportResponse: CustomerSupportResponse
    ) : LauncherEvent()

    object HideLoading : LauncherEvent()

    object PlayNotRecoverableError : LauncherEvent()

    /**
     * errorCode is the code the screen uses to handle a recoverable Play error.
     */
    class PlayRecoverableError(val errorCode: Int) : LauncherEvent()
}
