/*
 * Describes a failure either as a thrown exception or as a whole Retrofit Response of any body
 * type.
 */
package com.zaldaVia.core.model

import retrofit2.Response

sealed class ErrorState{
    data class GenericError(val exception: Throwable): ErrorState()
    data class ErrorResponse(val response:  Response<*>): ErrorState()
}
