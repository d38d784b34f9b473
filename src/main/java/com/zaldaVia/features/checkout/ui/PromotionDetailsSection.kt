/*
 * Shows one PromotionDetailsView for each promotion detail on the model's checkout response,
 * stacked top to bottom in a full-width column.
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
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.store.ui.common.PromotionDetailsView

@OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialApi::class)
@Composable
fun AnimatedVisibilityScope.PromotionDetailsSection(screenState: OrderSummaryScreenModel) {
    // The safe cast gives null when the response is absent or not an EPCheckoutResponse, and null
    // promotion details then leave the Column empty.
    val promotionDetails =
        (screenState.storeCheckoutResponse.value as? EPCheckoutResponse)?.promotionDetails
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        promotionDetails?.forEach { promotionDetail ->
            PromotionDetailsView(promotionDetail)
        }
    }
}
