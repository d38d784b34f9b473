package com.zaldaVia.features.checkout.ui

import androidx.compose.ui.geometry.Offset
import com.zaldaVia.features.store.ui.discovery.dismissTooltip

/** Dismisses the store tooltip on tap. */
object NewStoreCartItemDismissTooltip : (Offset) -> Unit {
    /**
     * The tap offset is ignored, so any tap position dismisses the tooltip.
     */
    override fun invoke(offset: Offset) {
        dismissTooltip()
    }
}
