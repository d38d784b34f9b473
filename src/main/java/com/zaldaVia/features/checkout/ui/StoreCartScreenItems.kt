/*
 * List-builder lambda that adds six PriceSummary items, one for each index from 0 through 5.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.lazy.LazyListScope

private val StoreCartScreenItems: LazyListScope.() -> Unit = {
    for (i in 0..5) {
        item {
            PriceSummary()
        }
    }
}
