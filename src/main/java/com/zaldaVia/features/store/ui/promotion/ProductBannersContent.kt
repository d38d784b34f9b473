/*
 * Draws the promotion header of a product listing as a full-width column, with the view model's
 * promotion details above a scratch-card gift banner. Each block has its own AnimatedVisibility,
 * so it animates in when its value becomes non-null and out when it returns to null, independently
 * of the other block.
 */
package com.zaldaVia.features.store.ui.promotion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zaldaVia.features.order.api.response.ScratchCardBannerData
import com.zaldaVia.features.store.ui.common.PromotionDetailsView
import com.zaldaVia.features.store.ui.common.ScratchCardGiftBanner
import com.zaldaVia.features.store.viewmodel.ProductListingViewModel

internal class ProductBannersContent(
    private val productsViewModel: ProductListingViewModel,
    private val scratchCardBannerData: MutableState<ScratchCardBannerData?>
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
            AnimatedVisibility(productsViewModel.promotionData.value != null) {
                PromotionDetailsView(
                    productsViewModel.promotionData.value
                )
            }
            // The banner state is a MutableState read during composition, so setting or clearing
            // it from outside recomposes this block and runs the show or hide animation.
            AnimatedVisibility(scratchCardBannerData.value != null) {
                ScratchCardGiftBanner(scratchCardBannerData.value)
            }
        }
    }
}
