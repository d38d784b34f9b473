/*
 * Adapts the paged order list to a lazy-list item callback: an instance captures the paging items,
 * screen state and launch type once, and invoking it with an index draws that order through
 * OrderListingScreen.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.paging.compose.LazyPagingItems

import com.zaldaVia.features.order.api.response.OrderHistoryResponse
import com.zaldaVia.features.order.ui.states.OrderListState

// Renders one row of the paged order list; rows whose data is not loaded yet are left empty.
class OrderListSearchItemContent(
    private val orderList: LazyPagingItems<OrderHistoryResponse.Order>,
    private val screenState: OrderListState,
    private val orderLaunchType: String,
) {

    @ExperimentalAnimationApi
    @ExperimentalComposeUiApi
    @ExperimentalFoundationApi
    @Composable
    operator fun invoke(it: LazyItemScope, int: Int) {

        // Indexing LazyPagingItems gives null for a placeholder that is not loaded yet, so that
        // row draws nothing; a loaded order is drawn together with its index.
        orderList[int]?.let { order ->
            OrderListingScreen(
                order,
                int,
                screenState,
                orderLaunchType
            )
        }
    }

}
