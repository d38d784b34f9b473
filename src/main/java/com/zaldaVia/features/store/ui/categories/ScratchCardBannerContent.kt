package com.zaldaVia.features.store.ui.categories

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zaldaVia.features.order.api.response.ScratchCardBannerData
import com.zaldaVia.features.store.ui.common.ScratchCardGiftBanner

/**
 * Shows the scratch card gift banner inside an animated visibility block.
 */
private class ScratchCardBannerContent(private val scratchCardBannerData: MutableState<ScratchCardBannerData?>) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        it: AnimatedVisibilityScope,
        composer: Composer,
        i: Int
    ) {
        // Trace markers are written only while tracing is active. Start and end must stay paired.
        if (isTraceInProgress()) {
            traceEventStart(-1378014623, i, -1, "com.zaldaVia.features.store.ui.categories.CategoriesListingScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CategoriesListingScreen.kt:284)")
        }
        // Reading the state here redraws the banner when it changes. The value may be null.
        ScratchCardGiftBanner(
            data = scratchCardBannerData.value,
            composer,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
