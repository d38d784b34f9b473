/*
 * Pairs a drawn path with its stroke width, which defaults to 80.
 */
package com.zaldaVia.features.store.ui.scratchCard

import androidx.compose.ui.graphics.Path

data class DraggedPath(
    val path: Path,
    val width: Float = 80f
)
