/*
 * Adapts a product content composable to a box item slot by pairing each product with a share
 * action bound to that same product.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.store.api.response.BaseProduct

class SearchResultItemContent(
    private val content: @Composable (
        BaseProduct, onShareClicked: () -> Unit
    ) -> Unit,
    private val onShareClicked: (BaseProduct) -> Unit
) : @Composable (BoxScope, BaseProduct) -> Unit {

    @Composable
    override fun invoke(scope: BoxScope, item: BaseProduct) {
        // The BoxScope receiver is unused, and a ShareProductAction is built for each item on
        // every composition.
        content(
            item, ShareProductAction(
                onShareClicked = onShareClicked, item = item
            )
        )
    }
}
