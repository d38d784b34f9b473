package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The offer strip of a product: its text, colours (hex strings) and what a tap opens. */
@Parcelize
data class ProductPromotionDetails(
    val offerTitle: String? = null,
    val offerSubText: String? = null,
    val offerDescription: String? = null,
    val offerColor: String? = null,
    val offerBg: String? = null,
    val actionUrl: String? = null,
    val actionType: String? = null,
    val promotionActions: PromotionActions? = null,
) : Parcelable

/** A link opened through openActionUrl: actionType is "inapp", "webview" or "external". */
@Parcelize
data class PromotionActions(
    val actionUrl: String? = null,
    val actionType: String? = null,
    val actionText: String? = null,
    val offerTitle: String? = null,
    val offerColor: String? = null,
) : Parcelable
