/*
 * Groups the chosen payment method, its chosen sub-method and the store's payment options into one
 * immutable value, and any of the three may be null.
 */
package com.zaldaVia.features.checkout.model

import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.store.model.StorePaymentOptions

data class SavePaymentMethodOption(
    val selectedPaymentMethod: EPCheckoutResponse.PaymentMethod?,
    val selectedSubPaymentMethod: EPCheckoutResponse.SubPaymentMethod?,
    val storePaymentOptions: StorePaymentOptions?
)
