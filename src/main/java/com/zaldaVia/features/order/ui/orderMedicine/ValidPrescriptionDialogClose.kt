/*
 * Closes the dialog by setting its shared visibility state to false, so repeated calls change
 * nothing.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.runtime.MutableState

internal class ValidPrescriptionDialogClose(
	private val visible: MutableState<Boolean>
) : () -> Unit {
	override fun invoke() {
		visible.value = false
	}
}
