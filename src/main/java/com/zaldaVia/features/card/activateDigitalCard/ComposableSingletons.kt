/*
 * Keeps two composable lambdas in a singleton so they are created once and reused. One shows
 * ShowLoader. The other is a centred warning text whose AnimatedVisibilityScope receiver means it
 * can only be invoked as AnimatedVisibility content.
 */
package com.zaldaVia.features.card.activateDigitalCard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

internal object ComposableSingletons {
    val loaderContent: @Composable () -> Unit = {
        ShowLoader()
    }

    /**
     * The warning text comes from a string resource and is styled with 12sp nunito600, the
     * category_title colour and padding.
     */
    val transactionPinWarningContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.transaction_pin_warning_message),
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
            color = colorResource(R.color.category_title),
            fontSize = 12.sp,
            fontFamily = nunito600,
            textAlign = TextAlign.Center
        )
    }
}
