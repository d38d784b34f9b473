/*
 * Models a request outcome: still loading, or finished with a possibly null value.
 */
package com.zaldaVia.core.model

sealed class ApiResult<out T> {
    object Loading: ApiResult<Nothing>()
    data class Finished<T>(val value: T?): ApiResult<T>()
}
