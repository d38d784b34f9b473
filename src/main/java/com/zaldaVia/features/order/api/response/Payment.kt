/*
 * Holds payment details, where paidPrice is a whole Int and refunds is an untyped list.
 */
package com.zaldaVia.features.order.api.response

data class Payment(
	val paidPrice: Int,
	val paymentMethod: String,
	val refunds: List<Any>,
	val status: String,
	val transactionTime: String
)
