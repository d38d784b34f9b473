/*
 * Wraps the terms-and-conditions screen in a full-size Material Surface and passes the URL and
 * close callback straight through.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TermsAndConditionsNavScreen(url: String, onClose: () -> Unit) {
    androidx.compose.material.Surface(
        modifier = Modifier.fillMaxSize(),

    ) {
        TermAndConditionsScreen(url, onClose)
    }
}
