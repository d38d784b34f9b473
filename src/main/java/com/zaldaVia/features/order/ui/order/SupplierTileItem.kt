/*
 * Passes the order's supplier name unchanged to OrderSupplier inside a lazy list item.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.OrderSupplier

@Composable
internal fun LazyItemScope.SupplierTileItem(orderDetail: OrderDetailResponse) {
    OrderSupplier(supplierName = orderDetail.supplierName)
}
