/*
 * Supplies the composable content for an animated visibility block, drawing the scratch card gift
 * banner from shared state.
 */
package com.zaldaVia.features.store.ui.categories

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.order.api.response.ScratchCardBannerData
import com.zaldaVia.features.store.ui.common.ScratchCardGiftBanner

private class ScratchCardBannerContent(private val scratchCardBannerData: MutableState<ScratchCardBannerData?>) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(it: AnimatedVisibilityScope) {
        // Reading the state here lets the banner recompose when its value changes; the value may
        // be null, and the animation scope is not used.
        ScratchCardGiftBanner(data = scratchCardBannerData.value)
    }
}
