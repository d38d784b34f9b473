/*
 * Holds one ordered product's details, prices and quantities; the cancelled, delivered and
 * returned quantities and both image fields are typed Any, so callers must cast them before use.
 */
package com.zaldaVia.features.order.api.response

data class OrderItem(

	val cancelledQuantity: Any,

	val company: String,

	val deliveredQuantity: Any,

	val formulation: String,

	val imageUrl: Any,

	val mrp: Double,

	val rxRequired: Boolean,

	var name: String,

	val productDiscount: Double,

	val productDiscountPercentage: Int,

	val quantity: Int,

	val returnedQuantity: Any,

	val salt: String,

	val sapCode: String,

	val sellingPrice: Double,

	val smallImageUrl: Any,

	val totalPrice: Double
)
