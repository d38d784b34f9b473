/*
 * Holds a callback result: status, error description, retry count and retry duration, all
 * nullable.
 */
package com.zaldaVia.features.addmoney.model

data class RazorPayCallBackResponse(
    val errorDescription: String?,
    val retryCount: Int?,
    val retryDuration: Int?,
    val status: String?
)
