/*
 * Shows a small badge, tinted with the header badge color, that holds the notification count in
 * white, centered, 8sp semi-bold text.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.headerCartBadgeColor

internal class NotificationBadge(private val notificationCount: State<String?>) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Reading the State value inside the composable makes the badge recompose when the count
        // changes; a null count draws no badge at all.
        notificationCount.value?.let {
            Badge(
                backgroundColor = headerCartBadgeColor
            ) {

                Text(
                    text = it,
                    color = Color.White,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
