/*
 * Carries a quotation's nullable Double amounts and address together with non-null lists of cart
 * items and prescription URL strings.
 */
package com.zaldaVia.features.checkout.api.response

import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse

data class PharmacyQuotationResponse(
    val totalMrp: Double?,
    val productPayable: Double?,
    val productDiscount: Double?,
    val address: EPharmacyAddressResponse?,
    val orderItems: List<CartItem>,
    val prescriptionUrls: List<String>
)
