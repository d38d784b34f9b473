/*
 * Turns a string state into a setter function, and each call replaces the stored Base64 text.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.runtime.MutableState

internal class SavedFileBase64Setter(
	private val fileBase64: MutableState<String>
) : (String) -> Unit {
	override fun invoke(it: String) {
		fileBase64.value = it
	}
}
