/*
 * Wraps the no-subscription-fee entries held in an advantage response's content.
 */
package com.zaldaVia.features.dhaniplus.api.response

data class DPContent (
    val noSubscriptionFees : List<NoSubscriptionFee>
)
