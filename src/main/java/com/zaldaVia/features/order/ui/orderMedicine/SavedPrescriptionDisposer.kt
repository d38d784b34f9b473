/*
 * When the owning disposable effect is disposed, resets the Base64 state to an empty string so the
 * saved file's data is not kept.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class SavedPrescriptionDisposer(
	private val fileBase64: MutableState<String>
) : DisposableEffectResult {
	override fun dispose() {
		fileBase64.value = ""
	}
}
