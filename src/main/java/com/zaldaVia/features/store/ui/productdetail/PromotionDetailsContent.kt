package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.store.ui.common.PromotionDetailsView
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

internal class PromotionDetailsContent(
    private val screenState: ProductDetailState,

    ) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * Content for AnimatedVisibility. When no product detail is loaded, null promotion details
     * are passed.
     */
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        PromotionDetailsView(details = screenState.currentProductDetail.value?.promotionDetails)
    }
}
