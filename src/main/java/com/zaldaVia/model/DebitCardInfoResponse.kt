/*
 * Carries a title, an add-money amount and a nullable list of order summary items.
 */
package com.zaldaVia.model

data class DebitCardInfoResponse(
    val title: String? ,
    val addMoneyAmount: Double? ,
    val itemLists: List<OrderSummaryView>?,
)
