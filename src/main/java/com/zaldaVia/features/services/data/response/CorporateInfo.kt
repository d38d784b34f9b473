/*
 * Corporate card details: company, statuses and pending invites, all nullable.
 */
package com.zaldaVia.features.services.data.response

data class CorporateInfo(
    val status: String?,
    val companyName: String?,
    val cardStatus: String?,
    val pendingInvites: List<String>?
)
