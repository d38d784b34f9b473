/*
 * Renders one page of a two-page prescription pager by passing a list and callbacks to
 * StorePrescriptionContent. Tapping delete or preview stores the tapped prescription in
 * screenState.prescriptionData before setting the matching flag, so code reading the flag finds
 * the right item. Checkbox changes go to screenState's selection handler.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.order.api.response.PrescriptionData

/**
 * Implements a composable lambda with a PagerScope receiver, so an instance can be passed directly
 * as the pager's page content.
 */
internal class StorePrescriptionPage(
    private val screenState: SavedPrescriptionScreenState,
    private val uploadedByDoctorAdmin: List<PrescriptionData>,
    private val uploadedByMe: List<PrescriptionData>,
    private val openSheet: (BottomSheetScreen) -> Unit,
) : @Composable PagerScope.(Int) -> Unit {

    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // Page 0 lists prescriptions uploaded by a doctor or admin, page 1 those uploaded by the user.
        when (page) {
            0 -> StorePrescriptionContent(
                screenState.viewModel,
                0,
                uploadedByDoctorAdmin,
                { data ->
                    screenState.prescriptionData.value = data
                    // The data is set first so the confirmation dialog refers to this prescription
                    // when it is shown.
                    screenState.showConfirmationDialog.value = true
                },
                { data ->
                    screenState.prescriptionData.value = data
                    // Same order here: the data is set before the preview flag.
                    screenState.showPrescriptionPreview.value = true
                },
                { index, isChecked ->
                    screenState.handleSelectUnselectPrescription(index, isChecked)
                },
            )

            // Only page 1 adds an upload callback; any page index other than 0 or 1 renders
            // nothing.
            1 -> StorePrescriptionContent(
                screenState.viewModel,
                1,
                uploadedByMe,
                { data ->
                    screenState.prescriptionData.value = data
                    screenState.showConfirmationDialog.value = true
                },
                { data ->
                    screenState.prescriptionData.value = data
                    screenState.showPrescriptionPreview.value = true
                },
                { index, isChecked ->
                    screenState.handleSelectUnselectPrescription(index, isChecked)
                },
                {
                    openSheet(BottomSheetScreen.UploadPrescriptionOptionDialog)
                },
            )
        }
    }
}
