package com.zaldaVia.features.order.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One item of an order, as the order list and the order details show it. rating, ratingText and
 * review change in place once the user rates the item.
 */
@Parcelize
data class OrderListItem(
    val orderItemId: Int? = 0,
    val orderUuid: String? = "",
    val name: String? = "",
    val smallImageUrl: String? = "",
    val orderItemStatusText: String? = null,
    val orderItemStatusColor: String? = null,
    val orderItemRefundText: String? = null,
    val freeGift: OrderHistoryResponse.FreeGift? = null,
    val isRatingAllowed: Boolean? = false,
    var rating: Int? = 0,
    var ratingText: String? = "",
    var review: String? = null,
    val badRatingReasonId: Int? = 0
) : Parcelable
