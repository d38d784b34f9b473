package com.zaldaVia.features.store.ui.address

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The incoming SnackbarData is ignored, so any message given to the host is never shown; the red
 * bar always renders the shared error row.
 */
internal object EditAddressSnackbarLambda {
    // Red error snackbar; the snackbar data itself is not used, the content is the shared error row.
    val content: @Composable (SnackbarData) -> Unit = {
        Snackbar(
            modifier = Modifier.fillMaxWidth()
                .padding(8.dp),
            backgroundColor = Color.Red,
            content = EditAddressErrorRowLambda.content
        )
    }
}
