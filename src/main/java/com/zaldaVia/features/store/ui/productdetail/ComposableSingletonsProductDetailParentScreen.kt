/*
 * Holds one shared composable lambda that draws a product card for the product detail parent
 * screen. Callers pass a product and a share callback, and the lambda builds the card from them.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.theme.productColorBackground
import com.zaldaVia.features.store.ui.discovery.ProductItemDiscovery

internal object ComposableSingletonsProductDetailParentScreen {
    /**
     * The background comes before padding, so the one-dp start and end gaps are painted with
     * productColorBackground too.
     */
    val productItem: @Composable (BaseProduct, () -> Unit) -> Unit = { product: BaseProduct, onShareClicked: () -> Unit ->
        ProductItemDiscovery(
            modifier = Modifier
                .background(productColorBackground)
                .padding(start = 1.dp, end = 1.dp),
            baseProduct = product,
            onShareClicked = onShareClicked,
        )
    }
}
