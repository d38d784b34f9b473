/*
 * Turns a measured pixel size into dp values kept in two Compose states, for use as a size
 * callback.
 */
package com.zaldaVia.features.services.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

// Stores the measured width and four fifths of it, both in dp.
class ServicesScreenRowWidth(
    private val density: Density,
    private val rowWidthMatchParent: MutableState<Dp>,
    private val rowWidth: MutableState<Dp>
) : (IntSize) -> Unit {

    /**
     * Only the width is read; the height is ignored.
     */
    override fun invoke(coordinates: IntSize) {
        rowWidthMatchParent.value = with(density) {
            coordinates.width.toDp()
        }
        // The division is done in whole pixels before conversion: 1001 px gives 4004 / 5 = 800 px,
        // so the remainder is dropped.
        rowWidth.value = with(density) {
            ((coordinates.width * 4) / 5).toDp()
        }
    }

}
