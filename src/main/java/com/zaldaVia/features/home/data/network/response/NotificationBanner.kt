/*
 * Holds one notification banner's texts, action URL and type, image base URL and name, and a
 * cancellable flag, all non-null.
 */
package com.zaldaVia.features.home.data.network.response

data class NotificationBanner(
    val bannerType: String,
    val displayTitle: String,
    val displayText: String,
    val actionUrl: String,
    val actionType: String,
    val actionPageTitle: String,
    val buttonText: String,
    val imageBaseUrl: String,
    val imageName: String,
    val cancellable: Boolean
)
