/*
 * Shows LoadWebLinkScreen full screen inside a Surface, passing title, url and close callback
 * through unchanged.
 */
package com.zaldaVia.features.dpsummary.ui.screens.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LoadWebLinkNavigationScreen(title: String, url: String, onClose: () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize()) {
        LoadWebLinkScreen(title, url, onClose)
    }
}
