/*
 * Lists free-gift cart items from the screen model, grouped by the map's keys, as entries that do
 * not react to clicks, followed by a 6 dp divider.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialApi::class)
@Composable
fun AnimatedVisibilityScope.FreeGiftCartSection(screenState: OrderSummaryScreenModel) {
    val freeGiftProductList = screenState.freeGiftCartProductMap.value
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // A null map leaves the Column holding only the divider, unlike the cart section, which
        // emits nothing when its map is null.
        freeGiftProductList?.let {
            it.keys.forEach {
                // The click handler is empty and no icon is passed, so these rows cannot open the
                // modify sheet.
                SectionedStoreCartItem(
                    estimatedDelivery = it,
                    cartItem = freeGiftProductList[it],
                    onCartItemClicked = {},
                    raltevoPlusProductIcon = null,
                    orderSummaryScreenModel = screenState
                )
            }
        }
        DividerByThickness(6.dp)
    }
}
