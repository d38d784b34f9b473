/*
 * Holds corporate status, company, card state and pending invites, all nullable.
 */
package com.zaldaVia.features.home.data.network.response

data class CorporateInfo(
    val status: String?,
    val companyName: String?,
    val cardStatus: String?,
    val pendingInvites: List<String>?
)
