/*
 * Holds one bank's code, name and logo; only the logo is reassignable.
 */
package com.zaldaVia.features.addmoney.model

data class AddMoneyBank(
    val bankCode: String,
    var bankLogo: String,
    val bankName: String
)
