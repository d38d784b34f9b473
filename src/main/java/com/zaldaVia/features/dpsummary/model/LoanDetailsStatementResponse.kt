/*
 * Holds an optional lds string, which is null when no value is passed.
 */
package com.zaldaVia.features.dpsummary.model

data class LoanDetailsStatementResponse(
    val lds: String? = null
)
