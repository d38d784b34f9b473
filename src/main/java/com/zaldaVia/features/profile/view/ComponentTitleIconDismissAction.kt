/*
 * Closes the confirmation dialog by setting its shared visibility state to false, and changes
 * nothing else.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.runtime.MutableState

private class ComponentTitleIconDismissAction(
    private val showConfirmationDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showConfirmationDialog.value = false
    }
}
