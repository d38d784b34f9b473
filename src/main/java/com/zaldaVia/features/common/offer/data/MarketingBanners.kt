/*
 * Lists screens that show marketing banners, each with its type string.
 */
package com.zaldaVia.features.common.offer.data

enum class MarketingBanners(val type: String) {
    SERVICE_SCREEN("service-home"),
    TRANSFER_MONEY_SCREEN("transfer-money"),
    LOANS_SCREEN("raltevo-loan")
}
