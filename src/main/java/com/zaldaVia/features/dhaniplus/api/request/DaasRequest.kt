/*
 * Body for the daas check POST, where each field is nullable and income is a whole number.
 */
package com.zaldaVia.features.dhaniplus.api.request

data class DaasRequest(
    val dob: String?,
    val occupation: String?,
    val monthlyIncome: Int?
)
