/*
 * Renders one ordered product as a lazy-list row by mapping an OrderDetailResponse's fields onto
 * the shared ProductDetailSection. Tapping the row turns the order line into a product-detail
 * response and passes it to the caller's openProductDetails callback.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.ProductDetailSection
import com.zaldaVia.features.store.api.response.EPProductDetailResponse

@Composable
fun LazyItemScope.OrderProductDetailItem(
    orderDetail: OrderDetailResponse,
    openProductDetails: (EPProductDetailResponse) -> Unit,
) {
    ProductDetailSection(
        smallImageUrl = orderDetail.smallImageUrl,
        rxRequired = orderDetail.rxRequired,
        itemName = orderDetail.name,
        size = orderDetail.size,
        quantity = orderDetail.quantity.toString(),
        sellingPriceDisplay = orderDetail.sellingPriceDisplay,
        isRaltevoMembershipProduct = orderDetail.isRaltevoMembershipProduct ?: false,
        returnTypeMsg = orderDetail.returnTypeMsg,
        onRowClicked = ProductDetailsClickLambda(openProductDetails, orderDetail)
    )
}
