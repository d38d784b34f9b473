/*
 * Rating callback that stores the picked OrderRating on the shared OrderDetailState, then calls
 * getRatingAndReviewApi on that same state.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.api.response.OrderRating
import com.zaldaVia.features.order.ui.states.OrderDetailState

class RatingChangedLambda(private val screenState: OrderDetailState) : (OrderRating) -> Unit {
    override fun invoke(it: OrderRating) {
        screenState.orderRating = it
        screenState.getRatingAndReviewApi()
    }
}
