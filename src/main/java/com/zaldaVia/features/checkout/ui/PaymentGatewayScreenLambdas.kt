/*
 * Keeps a loader lambda that runs inside an AnimatedVisibilityScope and calls ShowLoader.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal val paymentGatewayLoader: @Composable AnimatedVisibilityScope.() -> Unit =
        { ShowLoader() }
