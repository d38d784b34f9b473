/*
 * Pairs each service category constant with its string code, such as banner.
 */
package com.zaldaVia.features.services.model

enum class ServiceCategoryType(val type:String) {
    BILL_PAYMENTS("rec_bill"),
    TRANSFER_MONEY("transfer_money"),
    RALTEVO_WALLET("raltevo_wallet"),
    ADDITIONAL_BANNERS("banner")
}
