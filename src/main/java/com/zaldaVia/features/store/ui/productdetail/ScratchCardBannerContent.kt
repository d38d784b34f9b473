package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.order.api.response.ScratchCardBannerData
import com.zaldaVia.features.store.ui.common.ScratchCardGiftBanner

private class ScratchCardBannerContent(
    private val scratchCardBannerData: MutableState<ScratchCardBannerData?>,


) : (AnimatedVisibilityScope, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        it: Composer?,
        changed: Int
    ) {
        // The state value is read during composition, so the banner recomposes when it changes. A
        // null value is passed on to ScratchCardGiftBanner.
        ScratchCardGiftBanner(scratchCardBannerData.value)
    }
}
