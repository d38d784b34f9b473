package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.store.ui.common.shimmerConfigure

/**
 * Shared composable lambda instances used by the trending now section.
 */
object ComposableSingletonsTrendingNowSection {
    /**
     * Reused as the Card content in shimmerCardItem, so changing this box changes every shimmer card
     * built from it.
     */
    internal val shimmerBox: @Composable (() -> Unit) = composableLambdaInstance(1542378862, false, @Composable {
        // Size is applied before padding, leaving a 75dp square (95 minus 10 on each side).
        // Clipping before background bounds the shimmer to that shape.
        Box(
            modifier = Modifier
                .size(95.dp)
                .padding(10.dp)
                .clip(RectangleShape)
                .background(shimmerConfigure())
        )
    }) as @Composable () -> Unit
    internal val shimmerCardItem: @Composable (LazyItemScope.() -> Unit) = composableLambdaInstance(-2066198581, false, @Composable { _: LazyItemScope ->
        Card(content = shimmerBox)
    }) as @Composable LazyItemScope.() -> Unit
}
