/*
 * Shared base for onboarding view models that unwraps repository results carrying a
 * GenericResponse. Both extension functions treat a nonzero code as a server-side rejection and
 * raise a bottom-dialog error event. They pass transport or HTTP failures to the inherited
 * handleError, and call onSuccess only when code is 0 and data is non-null.
 */
package com.zaldaVia.features.onboarding.viewmodel

open class OnBoardingBaseViewModel : com.zaldaVia.common.BaseViewModel() {
    suspend fun <T> com.zaldaVia.core.model.ResultType<com.zaldaVia.model.GenericResponse<T>>.handleResponse(
        onSuccess: suspend (T) -> Unit
    ) {
        when (this) {
            is com.zaldaVia.core.model.ResultType.Success -> {
                if (this.value.code != 0) {
                    setErrorEventValue(com.zaldaVia.core.event.ErrorEvent.ShowBottomDialogPopUp(this.value.message))
                } else {
                    // Code 0 with null data returns silently, with no callback and no error event.
                    val result = this.value.data ?: return
                    onSuccess(result)
                }
            }
            is com.zaldaVia.core.model.ResultType.Error -> {
                handleError(this.state)
            }
        }
    }
    suspend fun <T> com.zaldaVia.core.model.ResultType<com.zaldaVia.model.GenericResponse<T>>.handleResponseWithMessage(
        onSuccess: suspend (T,String) -> Unit
    ) {
        when (this) {
            is com.zaldaVia.core.model.ResultType.Success -> {
                if (this.value.code != 0) {
                    setErrorEventValue(com.zaldaVia.core.event.ErrorEvent.ShowBottomDialogPopUp(this.value.message))
                } else {
                    val result = this.value.data ?: return
                    // Unlike handleResponse, this also hands the server's message to onSuccess
                    // along with the data.
                    onSuccess(result,this.value.message)
                }
            }
            is com.zaldaVia.core.model.ResultType.Error -> {
                handleError(this.state)
            }
        }
    }
}
