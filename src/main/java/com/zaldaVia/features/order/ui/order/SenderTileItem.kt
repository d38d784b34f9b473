package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.OrderSenderDetail
import com.zaldaVia.mobile.R

@Composable
internal fun LazyItemScope.SenderTileItem(customerDetails: OrderDetailResponse.CustomerDetails) {
    // A null name or number becomes an empty string, so the field shows blank beside its hint.
    OrderSenderDetail(
        senderNameHint = stringResource(id = R.string.sender_name),
        senderName = customerDetails.customerName ?: "",
        senderNumberHint = stringResource(id = R.string.sender_number),
        senderNumber = customerDetails.customerMobile ?: ""
    )
}
