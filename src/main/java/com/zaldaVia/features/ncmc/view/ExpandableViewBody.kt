/*
 * Content lambda for an animated-visibility block. It stacks a fixed 16 dp spacer above the
 * wrapped composable inside a top-aligned column. The gap therefore belongs to the revealed
 * content rather than to the header before it.
 */
package com.zaldaVia.features.ncmc.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ExpandableViewBody(
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(
        it: AnimatedVisibilityScope
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            content()
        }
    }
}
