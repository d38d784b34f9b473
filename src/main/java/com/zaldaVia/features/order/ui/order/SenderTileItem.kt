/*
 * Shows the sender's name and mobile number as two titled rows in a sender-detail tile.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.OrderSenderDetail
import com.zaldaVia.mobile.R

@Composable
internal fun LazyItemScope.SenderTileItem(customerDetails: OrderDetailResponse.CustomerDetails) {
    // A null customer name or mobile becomes an empty string, so the tile gets non-null values.
    OrderSenderDetail(
        title1 = stringResource(id = R.string.sender_name),
        value1 = customerDetails.customerName ?: "",
        title2 = stringResource(id = R.string.sender_number),
        value2 = customerDetails.customerMobile ?: ""
    )
}
