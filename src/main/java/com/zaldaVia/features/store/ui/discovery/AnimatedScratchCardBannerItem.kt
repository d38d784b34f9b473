/*
 * Shows a scratch-card gift banner as a lazy list item that animates in or out depending on
 * whether the shared state holds banner data.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.zaldaVia.features.order.api.response.ScratchCardBannerData
import com.zaldaVia.features.store.ui.common.ScratchCardGiftBanner

internal class AnimatedScratchCardBannerItem(
    val scope: ColumnScope,
    val scratchCardBannerData: MutableState<ScratchCardBannerData?>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Reading the state here makes this item recompose on change, so setting the value to null
        // animates the banner out.
        scope.AnimatedVisibility(visible = scratchCardBannerData.value != null) {
            // During the exit animation the value may already be null, so the banner can receive
            // null.
            ScratchCardGiftBanner(scratchCardBannerData.value)
        }
    }
}
