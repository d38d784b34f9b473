/*
 * Full-screen composable that shows the terms page for a URL inside a Surface and passes the close
 * callback on to the bottom-sheet screen.
 */
package com.zaldaVia.features.checkout.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CheckoutTnCNavigationScreen(
    url: String,
    onClose: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        TermConditionBottomSheetScreen(url, onClose)
    }
}
