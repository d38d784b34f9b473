package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.ui.common.PromotionDetailsView
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState

private class PromotionDetailsContent(
    private val screenState: ProductDetailState,

    ) : (AnimatedVisibilityScope, Composer?, Int) -> Unit {
    /**
     * Content for AnimatedVisibility, with the composer and change flags passed explicitly. When
     * no product detail is loaded, null promotion details are passed.
     */
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        it: Composer?,
        changed: Int
    ) {
        PromotionDetailsView(currentPromotionDetails = (screenState.currentProductDetail.value as EPProductDetailResponse?)?.promotionDetails)
    }
}
