/*
 * Wraps a nullable list of PgPaymentOptionsItem entries; the list itself may be null.
 */
package com.zaldaVia.features.addmoney.model

data class PgPaymentOptionsResponse(
    val pgPaymentOptions: List<PgPaymentOptionsItem>?
)
