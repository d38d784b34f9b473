/*
 * A click handler that hides the dialog by setting the shared showDialog state to false, then runs
 * the caller's negative callback.
 */
package com.zaldaVia.features.store.utils

import androidx.compose.runtime.MutableState

@Suppress("UNUSED_LAMBDA_EXPRESSION")
 class ShowCommonInfoDialogNegativeClick(
    private val showDialog: MutableState<Boolean>,
    private val onNegativeButtonClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        return onNegativeButtonClicked()
    }
}
