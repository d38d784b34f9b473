/*
 * Estimates the covered share of an area by summing one stroke thickness per distinct x
 * coordinate.
 */
package com.zaldaVia.features.store.ui.scratchCard

import androidx.compose.ui.geometry.Offset

 class CoveredPathHolder {

    private val pathMap = HashMap<Float, Float>()

    private fun totalAreaCovered(): Float {
        var area = 0f
        pathMap.entries.forEach {
            area+=it.value
        }
        return area
    }

    fun addPath(thickness: Float, offset: Offset) {
        // Only the first thickness at an x is kept, and later hits are ignored.
        if (!pathMap.containsKey(offset.x)) {
            pathMap[offset.x] = thickness
        }
    }

    fun coveredPercentage(totalArea: Int): Float =
        (totalAreaCovered() / totalArea) * 100
}
