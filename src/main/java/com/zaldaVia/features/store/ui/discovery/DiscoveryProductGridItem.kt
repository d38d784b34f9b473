/*
 * Adapts a three-argument product composable into a grid cell function that takes a box scope and
 * a product.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.zaldaVia.features.store.api.response.BaseProduct

private class DiscoveryProductGridItem(
    private val content: @Composable (product: BaseProduct, displayWishListMessage: (String) -> Unit, onShareClicked: () -> Unit) -> Unit,
    private val displayWishListMessage: (String) -> Unit,
    private val onShareClicked:(BaseProduct) -> Unit,
) : @Composable (BoxScope, BaseProduct) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope, item: BaseProduct) {
        // The share callback needs the product, so a no-argument lambda captures the current item,
        // while the wishlist callback passes through unchanged.
        content(item,displayWishListMessage){
           onShareClicked(item)
        }
    }
}
