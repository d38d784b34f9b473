/*
 * Bundles the promo code, order, address and payment choices sent for a pharmacy checkout.
 */
package com.zaldaVia.features.checkout.api.request

data class PharmacyCheckOutRequest(
        val promo_code:String?,
        val order_uuid:String?,
        val address_id:Long?,
        val ignore_out_of_stock: Boolean = false,
        val credit_type:String = "",
        val launch_screen:String? = null,
        val sub_payment_method: String? = null
)
