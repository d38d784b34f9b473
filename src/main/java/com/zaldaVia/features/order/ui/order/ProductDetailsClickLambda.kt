/*
 * Function object used as a row click: it converts the stored order line with
 * toProductDetailsResponse and hands the result to openProductDetails.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.store.api.response.EPProductDetailResponse

class ProductDetailsClickLambda(
    private val openProductDetails: (EPProductDetailResponse) -> Unit,
    private val orderDetail: OrderDetailResponse,
) : () -> Unit {
    override fun invoke() {
        openProductDetails(orderDetail.toProductDetailsResponse())
    }
}
