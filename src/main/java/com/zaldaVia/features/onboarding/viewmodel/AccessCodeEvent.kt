/*
 * One-off outcomes of the access-code screen: PIN reset and registration results, hiding the
 * loader, a bottom dialog, and network or HTTP errors.
 */
package com.zaldaVia.features.onboarding.viewmodel

import androidx.annotation.StringRes
import retrofit2.Response

sealed class AccessCodeEvent {
    object ResetPinSuccess : AccessCodeEvent()
    data class ResetPinFailure(val message: String) : AccessCodeEvent()
    object RegisterSuccess : AccessCodeEvent()
    object HideLoading : AccessCodeEvent()
    /**
     * The dialog text comes either as a literal message or as a string resource id; both default
     * to null.
     */
    data class ShowBottomDialogPopUp(val message: String? = null,@StringRes val resId:Int?=null) : AccessCodeEvent()
    data class APIError(val throwable: Throwable) : AccessCodeEvent()
    data class ResponseError(val response: Response<*>) : AccessCodeEvent()
}
