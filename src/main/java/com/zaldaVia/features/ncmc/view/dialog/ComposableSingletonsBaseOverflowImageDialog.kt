/*
 * Holds composable lambdas as top-level values: one draws a fixed informational text block, one
 * renders Preview_OverflowImageDialog, and one places that preview inside AlertDialogWrapper.
 */
package com.zaldaVia.features.ncmc.view.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Draws the offline wallet message with 24dp of padding on every side.
 */
@Suppress("unused")
internal val offlineWalletInfoText: @Composable () -> Unit = {
    Text(
        "As this is a offline wallet, it currently supports recharge at NCMC enabled recharge points like Metro, buses etc.\n\nAs this is a offline wallet, it currently supports recharge at NCMC enabled recharge points like Metro, buses etc.",
        modifier = Modifier.padding(24.dp)
    )
}
/**
 * Passed as the dialog content of overflowImageDialogPreviewInDialog, which shows the preview inside AlertDialogWrapper.
 */
internal val overflowImageDialogPreview: @Composable () -> Unit = {
    Preview_OverflowImageDialog()
}
/**
 * Reuses the preview lambda above as the wrapper's content rather than building a new one.
 */
@Suppress("unused")
internal val overflowImageDialogPreviewInDialog: @Composable () -> Unit = {
    AlertDialogWrapper(content = overflowImageDialogPreview)
}
