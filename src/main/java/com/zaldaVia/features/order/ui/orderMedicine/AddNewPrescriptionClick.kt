/*
 * Adapts an optional callback into a function; clicks do nothing when the callback is null.
 */
package com.zaldaVia.features.order.ui.orderMedicine

internal class AddNewPrescriptionClick(
	private val onAddNewPrescriptionClicked: (() -> Unit)?
) : () -> Unit {
	override fun invoke() {
		onAddNewPrescriptionClicked?.invoke()
	}
}
