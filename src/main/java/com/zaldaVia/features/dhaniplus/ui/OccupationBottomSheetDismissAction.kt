/*
 * Sheet dismiss callback whose invoke changes no state when called.
 */
package com.zaldaVia.features.dhaniplus.ui

internal object OccupationBottomSheetDismissAction : () -> Unit {
    override fun invoke() {
    }
}
