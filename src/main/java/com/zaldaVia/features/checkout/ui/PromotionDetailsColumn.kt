/*
 * Stacks one promotion details view for each entry in the checkout response, at full width and
 * aligned to the top.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zaldaVia.features.store.ui.common.PromotionDetailsView

@Composable
fun AnimatedVisibilityScope.PromotionDetailsColumn(screenState: StoreCartScreenState) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // A null response or a null or empty list leaves the column empty; otherwise the entries
        // render in list order.
        screenState.storeCheckoutResponse.value?.promotionDetails?.forEach { promotionDetails ->
            PromotionDetailsView(promotionDetails)
        }
    }
}
