/*
 * Shows the scan-and-pay screen with no route arguments, sending back presses to the supplied
 * navUp lambda.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable

import com.zaldaVia.features.transfermoney.view.upi.compose.ScanAndPayScreen

internal class ScanAndPayContent(private val navUp: () -> Unit) {
    @Composable
    operator fun invoke() {
        ScanAndPayScreen(
            onBackPressed = navUp,
        )
    }
}
