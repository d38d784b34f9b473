/*
 * Carries the result of raising a complaint; every field is nullable, so absent values stay null.
 */
package com.zaldaVia.features.transfermoney.model

data class RaiseComplaintResponse(
    val createdDate: String?,
    val estimation: String?,
    val ticketNumber: String?,
    val crn: String?,
    val status: String?,
    val remark: String?,
    val complainRaisedTimestamp: String?
)
