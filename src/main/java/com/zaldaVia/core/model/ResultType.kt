package com.zaldaVia.core.model

/**
 * Since the precondition of using value in success and state in error section
 * */
sealed class ResultType<out T: Any>{
    /**
     * Success always carries a non-null value; failures go through Error instead.
     */
    data class Success<out T:Any>(val value: T): ResultType<T>()
    /**
     * Typed as Nothing so one Error fits a ResultType of any T.
     */
    data class Error(val state: ErrorState) : ResultType<Nothing>()
}
