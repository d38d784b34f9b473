/*
 * Wraps the info response in a content field that may be null.
 */
package com.zaldaVia.features.transfermoney.model

data class CreditOnUpiInfoResponseWrapper(
    val content: CreditOnUpiInfoResponse?
)
