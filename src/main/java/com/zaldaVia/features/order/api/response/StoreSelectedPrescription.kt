/*
 * Prescription list plus two banner strings; every field is required and non-null.
 */
package com.zaldaVia.features.order.api.response

data class StoreSelectedPrescription(
    val prescriptions: List<PrescriptionData>,
    val rxCartItemFlowBanner: String,
    val quotationFlowBanner: String
)
