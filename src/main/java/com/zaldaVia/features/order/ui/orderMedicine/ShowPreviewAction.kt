/*
 * Shows the preview for a prescription by storing it in the same screen-state slot the
 * confirmation action uses, then setting the preview flag.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import com.zaldaVia.features.order.api.response.PrescriptionData

class ShowPreviewAction(
    private val screenState: SavedPrescriptionScreenState
) : (PrescriptionData) -> Unit {
    override fun invoke(prescription: PrescriptionData) {
        screenState.prescriptionData.value = prescription
        screenState.showPrescriptionPreview.value = true
    }
}
