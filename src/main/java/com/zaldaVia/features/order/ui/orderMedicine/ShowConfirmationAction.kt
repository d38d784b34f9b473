/*
 * Opens the confirmation dialog for a prescription by storing it in shared screen state, then
 * setting the dialog's visibility flag.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import com.zaldaVia.features.order.api.response.PrescriptionData

class ShowConfirmationAction(
    private val screenState: SavedPrescriptionScreenState
) : (PrescriptionData) -> Unit {
    override fun invoke(prescription: PrescriptionData) {
        screenState.prescriptionData.value = prescription
        screenState.showConfirmationDialog.value = true
    }
}
