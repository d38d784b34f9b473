/*
 * Shows the order's delivery address and mobile number in an address tile titled from a string
 * resource.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.OrderAddress
import com.zaldaVia.mobile.R

@Composable
internal fun LazyItemScope.DeliveryAddressTileItem(orderDetail: OrderDetailResponse) {
    // A null deliveryAddress makes both address and mobileNo null rather than failing.
    OrderAddress(
        title = stringResource(id = R.string.delivery_address),
        address = orderDetail.deliveryAddress?.addressForOrderDetail(),
        mobileNo = orderDetail.deliveryAddress?.mobile
    )
}
