/*
 * Layout-coordinates callback that saves the element's root-relative position into a shared
 * mutable reference for other holders to read.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

import kotlin.Pair
import kotlin.jvm.internal.Ref

internal class TransferMoneyGridCoordinates(private val coordinates: Ref.ObjectRef<Pair<Float, Float>?>) :
    (LayoutCoordinates) -> Unit {

    override fun invoke(it: LayoutCoordinates) {
        // Each call replaces any earlier pair with the current (x, y) in root pixels.
        coordinates.element = Pair(
            it.positionInRoot().x,
            it.positionInRoot().y
        )
    }
}
