/*
 * Rating request where the rating defaults to zero and the review to null.
 */
package com.zaldaVia.features.order.api.request

data class RatingAndReviewRequest(
    val order_item_id: Int? = 0,
    val bad_rating_reason_id: Int? = 0,
    val review: String? = null,
    val rating: Int = 0
)
