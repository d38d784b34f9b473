/*
 * Holds a receiverless loader lambda that calls the ShowLoader imported from the
 * activateDigitalCard package.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.Composable
import com.zaldaVia.features.card.activateDigitalCard.ShowLoader

internal val twoFactorAuthLoader: @Composable () -> Unit =
        {
            ShowLoader()
        }
