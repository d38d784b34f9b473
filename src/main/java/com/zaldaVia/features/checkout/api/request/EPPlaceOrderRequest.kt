package com.zaldaVia.features.checkout.api.request

import com.zaldaVia.features.addmoney.model.AddMoneyRequest

/** Places the cart (or quotation) as an order; the fields left null are not sent. */
data class EPPlaceOrderRequest(
    val mPin: String? = null,
    var orderId: String? = null,
    var addressId: Long? = null,
    var paymentMethod: String? = null,
    var promoCode: String? = null,
    var addMoneyPGRequest: AddMoneyRequest? = null,
    var creditType: String? = null
)
