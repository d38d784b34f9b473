/*
 * Shows the order id row in a lazy list, filling it from the order's id, customer name and payment
 * method.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.OrderIdDetail

@Composable
fun LazyItemScope.OrderIdDetailItem(orderDetail: OrderDetailResponse) {
    // A missing customer or payment method shows as empty text instead of null.
    OrderIdDetail(
        orderId = orderDetail.orderUuid.toString(),
        customerOrPatientName = orderDetail.customerDetails?.customerName ?: "",
        paymentMethodOrStatus = orderDetail.paymentMethod ?: "",
        false
    )
}
