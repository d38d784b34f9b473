/*
 * Binds one prescription to a long-press handler, so the gesture callback reports that
 * prescription when it receives a press offset.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.ui.geometry.Offset

import com.zaldaVia.features.order.api.response.PrescriptionData

internal class ImagePreviewLongPress(
	private val onLongClicked: (PrescriptionData) -> Unit,
	private val prescription: PrescriptionData
) : (Offset) -> Unit {
	override fun invoke(offset: Offset) {
		// The offset is ignored, and every long press reports the same bound prescription.
		onLongClicked(prescription)
	}
}
