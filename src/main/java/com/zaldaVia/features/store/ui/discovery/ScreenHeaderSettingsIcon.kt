/*
 * Draws the settings drawable as an icon centered horizontally in a column. Because align is only
 * available inside ColumnScope, the scope is taken at construction and used to build the icon's
 * modifier.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.zaldaVia.mobile.R

internal class ScreenHeaderSettingsIcon(private val scope: ColumnScope) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_settings),
            contentDescription = "",
            modifier = with(scope) {
                Modifier.align(Alignment.CenterHorizontally)
            }
        )
    }
}
