/*
 * Supplies content for an AnimatedVisibility-style slot. It draws the scratch-card gift banner
 * from a mutable state holder and does not use the visibility scope.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.order.api.response.ScratchCardBannerData
import com.zaldaVia.features.store.ui.common.ScratchCardGiftBanner

internal class ScratchCardBannerContent(
    private val scratchCardBannerData: MutableState<ScratchCardBannerData?>,


) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Reading value here subscribes this composable, so any new banner value, including null,
        // triggers recomposition.
        ScratchCardGiftBanner(scratchCardBannerData.value)
    }
}
