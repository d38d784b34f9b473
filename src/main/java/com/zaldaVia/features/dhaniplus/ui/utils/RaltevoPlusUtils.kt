/*
 * Shows a Compose dialog only while a flag is set, and the user cannot close it with the back
 * button or an outside tap.
 */
package com.zaldaVia.features.dhaniplus.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun SimpleDialog(
    showDialog: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    // When showDialog is false, Dialog is not composed at all, so clearing the flag removes the
    // dialog on the next recomposition.
    if (showDialog) {
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
            content = content
        )
    }
}
