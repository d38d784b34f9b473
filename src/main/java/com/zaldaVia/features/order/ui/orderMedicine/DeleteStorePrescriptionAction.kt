/*
 * A no-argument callback that deletes the prescription currently held in screenState.
 */
package com.zaldaVia.features.order.ui.orderMedicine

internal class DeleteStorePrescriptionAction(
    private val screenState: SavedPrescriptionScreenState,
) : () -> Unit {

    override fun invoke() {
        // With no prescription held, id 0 is passed.
        screenState.deleteStorePrescription(screenState.prescriptionData.value?.id ?: 0)
    }
}
