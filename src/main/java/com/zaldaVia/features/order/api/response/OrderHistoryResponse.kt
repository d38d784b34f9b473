/*
 * Models an order-history reply as a page of orders with pagination counts plus order-rating and
 * bad-review reason texts; @Parcelize generates the Parcelable code so the whole reply can travel
 * in a Bundle or Intent.
 */
package com.zaldaVia.features.order.api.response

import android.os.Parcelable
import com.zaldaVia.features.address.api.response.Address
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderHistoryResponse(
    val orders: List<Order>,
    val pagination: Pagination,
    val orderRatingText: List<OrderRating>,
    val badReviewReasonText: List<BadReviewReasonText>,
) : Parcelable {
    /**
     * Defaults apply only when an argument is omitted, so an explicit null still reaches these
     * fields.
     */
    @Parcelize
    data class Order(
        val orderItems: List<OrderListItem>? = listOf(),
        val orderUuid: String? = "",
        val orderedDate: String? = "",
        val status: String? = "",
        val orderItemStatusColor: String? = "",
        val address: Address? = null
    ) : Parcelable

    @Parcelize
    data class FreeGift(
        val displayText: String? = null,
        val iconUrl: String? = null
    ) : Parcelable

    /**
     * filters has no default and must always be supplied; counts default to 0.
     */
    @Parcelize
    data class Pagination(
        val filters: List<String>,
        val pageNumber: Int? = 0,
        val pageSize: Int? = 0,
        val totalOrders: Int? = 0,
        val totalPages: Int? = 0
    ) : Parcelable

    @Parcelize
    data class BadReviewReasonText(
        val id: Int? = 0,
        val text: String? = ""
    ) : Parcelable
}
