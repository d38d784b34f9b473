/*
 * Carries an add-money request along with the payment method, order ID, block ID and credit type.
 */
package com.zaldaVia.features.payment.model

import com.zaldaVia.features.addmoney.model.AddMoneyRequest

data class PlaceOrderData(
    val addMoneyRequest: AddMoneyRequest,
    val paymentMethod: String,
    val orderId: String,
    val blockId: String? = "",
    val creditType: String
)
