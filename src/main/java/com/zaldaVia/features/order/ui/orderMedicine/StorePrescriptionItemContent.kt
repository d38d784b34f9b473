/*
 * Supplies the content for one cell of a lazy grid of saved prescriptions. Each call looks up the
 * item by its index and renders it with the shared view model and callbacks, which every cell uses
 * in the same way.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.zaldaVia.features.order.api.response.PrescriptionData

internal class StorePrescriptionItemContent(
	private val viewModel: StoreOrderMedicineViewModel,
	private val prescriptionList: List<PrescriptionData>,
	private val onCrossButtonClicked: (PrescriptionData) -> Unit,
	private val onLongClicked: (PrescriptionData) -> Unit,
	private val onCheckChanged: (Int, Boolean) -> Unit,
) {
	@Composable
	operator fun invoke(scope: LazyGridItemScope, index: Int) {
		// The index must lie in 0 until prescriptionList.size, or this lookup throws
		// IndexOutOfBoundsException.
		val data = prescriptionList[index]
		SavedPrescriptionItem(
			viewModel,
			data,
			onCrossButtonClicked,
			onLongClicked,
			onCheckChanged
		)
	}
}
