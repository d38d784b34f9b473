/*
 * One marketing banner as decoded from the API; nullable fields may be absent.
 */
package com.zaldaVia.features.common.offer.data.network.response

data class MarketingBanner(
    val bannerType: String,
    val displayTitle: String,
    val displayText: String?,
    val actionUrl: String?,
    val imageBaseUrl: String?,
    val imageName: String,
    val actionType: String?,
    val actionPageTitle: String?,
    val buttonText: String?
)
