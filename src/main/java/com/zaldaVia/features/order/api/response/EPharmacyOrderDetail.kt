/*
 * Holds one order's details in a single immutable data class: address, status, delivery dates,
 * prices, payments, items and a shipment timeline. Timeline entries reuse a nested type from
 * OrderDetailResponse.
 */
package com.zaldaVia.features.order.api.response

import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse

/**
 * Only the nullable fields have defaults, so every other property must be passed to the
 * constructor. The Any-typed fields are non-null but carry no specific type, so callers must cast
 * them before use. Equality, hashCode and copy cover all properties, including the mutable
 * shipmentTimeline list.
 */
data class EPharmacyOrderDetail (

    val address : EPharmacyAddressResponse? = null,

    val approvalStatus : String? = "",

    val canCancel : Boolean,

    val cancellationReason : Any,

    val cancellationTime : Any,

    val cancelledBy : Any,

    val createdTime : String,

    val customerNote : Any,

    val deliveryFee : Int,

    val doctorAddress : Any,

    val doctorName : Any,

    val doctorRegNo : Any,

    val id : Int,

    val maxDeliveryDate : String,

    val minDeliveryDate : String,

    val orderItems : List<OrderItem>? = emptyList(),

    val orderType : String,

    val orderUuid : String,

    val payments : List<Payment>,

    val prescriptionUrls : List<String>,

    val productDiscount : Double,

    val productPayable : Double,

    val promoCode : Any,

    val promoCodeCashback:Int,

    val promoCodeDiscount:Int,

    val refundDetails : List<Any>,

    val shipments : List<Any>,

    val shipmentTimeline: ArrayList<OrderDetailResponse.ShipmentDetailsItem>? = ArrayList(),

    val status : String,

    val totalMrp : Double,

    val totalMrpDisplay : String,

    val doctorCallbackRequired : Boolean? = false,

    val orderedDate : String? ="",

    val quotationFlowBanner: String? = ""


)
