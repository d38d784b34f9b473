/*
 * Bank account details sent as the validate-bank PUT body, with every field non-null.
 */
package com.zaldaVia.features.dhaniplus.api.request

data class BankVerificationRequest(
    val accountHolderName: String,
    val accountNumber: String,
    val accountType: String,
    val bankName: String,
    val ifscCode: String
)
