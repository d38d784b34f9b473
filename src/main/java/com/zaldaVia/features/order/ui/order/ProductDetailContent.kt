/*
 * Wraps ProductDetailSection for use inside a lazy list item, passing each product field through
 * unchanged.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.order.ui.common.ProductDetailSection

@Composable
internal fun LazyItemScope.ProductDetailContent(
    smallImageUrl: String?,
    rxRequired: Boolean?,
    itemName: String?,
    size: String?,
    quantity: String?,
    sellingPriceDisplay: String?,
    returnTypeMsg: String?
) {
    // The bare false is the seventh argument, given by position between named ones; this compiles
    // only because it sits exactly in that parameter's slot.
    ProductDetailSection(
        smallImageUrl = smallImageUrl,
        rxRequired = rxRequired,
        itemName = itemName,
        size = size,
        quantity = quantity,
        sellingPriceDisplay = sellingPriceDisplay,
        false,
        returnTypeMsg = returnTypeMsg
    )
}
