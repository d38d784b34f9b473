/*
 * Makes a given Modifier tappable so that a tap opens the store static page with content type
 * "how-to-refer", keeping any modifiers already on the chain.
 */
package com.zaldaVia.features.store.ui.referral

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

internal class ReferAndEarnHowToReferModifier(private val context: Context) {
    // Clickable without ripple indication
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps one interaction source across recompositions, so the clickable keeps the
        // same source instead of getting a new one on each redraw.
        val source = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = source,
            indication = null
        ) {
            // The context must be a DashboardActivity; any other Context type makes the cast throw
            // ClassCastException on tap.
            AppNav.StoreStaticPageScreen
                .navigate(
                    context = context as DashboardActivity,
                    contentType = "how-to-refer"
                )
        }
    }
}
