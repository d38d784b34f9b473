package com.zaldaVia.features.walletpayment.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * The AnimatedVisibilityScope receiver lets this fill an AnimatedVisibility content slot.
 */
private val gatewayLoader: @Composable AnimatedVisibilityScope.() -> Unit = {
    ShowLoader()
}
