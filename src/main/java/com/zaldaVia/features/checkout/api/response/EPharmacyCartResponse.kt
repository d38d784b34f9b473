/*
 * Holds one cart's price totals, items, suppliers and out-of-stock details as an immutable value.
 */
package com.zaldaVia.features.checkout.api.response

/**
 * Every parameter has a default (null, or false for the two flags), so callers can name any
 * subset.
 */
data class EPharmacyCartResponse (
    val totalMrp:Double?=null,
    val totalDiscount:Double?=null,
    val totalCost:Double?=null,
    val isPrescriptionRequired:Boolean?=false,
    val discountPercent:Double?=null,
    val items:List<CartItem>?=null,
    val suppliers:List<Supplier>?=null,
    val noOfOutOfStockItems:Int?=null,
    val outOfStockItemTitle:String?=null,
    val outOfStockItemMessage:String?=null,
    val isSingleSupplier:Boolean?=false,
    val supplierMessage:String?=null,

    )
