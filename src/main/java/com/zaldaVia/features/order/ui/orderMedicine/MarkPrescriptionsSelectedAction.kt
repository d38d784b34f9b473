/*
 * A no-argument callback that asks screenState to mark prescriptions as selected.
 */
package com.zaldaVia.features.order.ui.orderMedicine

internal class MarkPrescriptionsSelectedAction(
    private val screenState: SavedPrescriptionScreenState,
) : () -> Unit {

    override fun invoke() {
        screenState.markPrescriptionsAsSelected()
    }
}
