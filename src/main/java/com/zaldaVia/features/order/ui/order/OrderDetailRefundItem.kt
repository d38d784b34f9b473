/*
 * Renders the refund at the given position of a lazy list as a tile, next to the full order
 * detail.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.OrderDetailRefundTile

@Composable
fun LazyItemScope.OrderDetailRefundItem(
    orderDetail: OrderDetailResponse,
    refunds: List<OrderDetailResponse.RefundDetails>,
    index: Int
) {
    // The index must lie within refunds, or the list lookup throws.
    OrderDetailRefundTile(orderDetail, refunds[index])
}
