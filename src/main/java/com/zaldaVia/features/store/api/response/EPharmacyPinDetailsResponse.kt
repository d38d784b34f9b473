/*
 * Plain, non-parcelable holder of a pincode's city, state, customer and facility codes, delivery
 * ETA in days and an Int serviceability value, all non-null with no defaults.
 */
package com.zaldaVia.features.store.api.response

data class EPharmacyPinDetailsResponse(
	val city: String,
	val customerCode: String,
	val deliveryEtaInDays: Int,
	val facilityCode: String,
	val isServiceable: Int,
	val pincode: Int,
	val state: String
)
