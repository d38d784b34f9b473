/*
 * Holds a name, code and balance; balance starts at 0.0 but may be set to null.
 */
package com.zaldaVia.model

data class BalanceResponse(
    var name: String? = null,
    var code: String? = null,
    var balance: Double? = 0.0
)
