/*
 * Draws one weighted, clickable column per bottom navigation entry inside a row supplied by the
 * caller. An entry is highlighted when the current destination, or any graph that contains it, has
 * that entry's route. Tapping an entry passes it to the navigation callback. The class is called
 * like a composable function with the RowScope, because that scope provides the weight modifier.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

import com.zaldaVia.features.store.theme.bottomNavBarItemSelectedColor
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.unselectedMenuItemColor
import com.zaldaVia.features.store.ui.models.DashboardBottomNav
import com.zaldaVia.features.store.ui.models.DashboardNav

internal class DashboardBottomNavRowContent(
    private val navs: Array<out DashboardBottomNav>,
    private val destination: NavDestination?,
    private val onBottomItemNavigation: (DashboardNav) -> Unit,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        navs.forEachIndexed { i, nav ->
            val isSelected = destination?.hierarchy?.any { it.route == nav.route } ?: false
            with(scope) {
                // Even items are padded at the end and odd ones at the start, leaving a gap between each pair
                val padding = if (i % 2 == 0) {
                    Modifier.padding(PaddingValues(end = 70.dp))
                } else {
                    Modifier.padding(PaddingValues(start = 70.dp))
                }
                // Padding is applied before clickable, so the padded gap does not respond to taps;
                // weight then splits the row width in proportion to each entry's weight.
                Column(
                    modifier = padding
                        .clickable {
                            onBottomItemNavigation(nav)
                        }
                        .weight(nav.weight),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    DashboardBottomNavItem(
                        modifier = Modifier.fillMaxWidth(),
                        icon = nav.icon,
                        label = nav.title,
                        colorTint = if (isSelected) {
                            bottomNavBarItemSelectedColor
                        } else {
                            unselectedMenuItemColor
                        },
                    )

                    // Every entry gets this 4dp bar, so all entries keep the same height; only the
                    // selected one is tinted, and the others match the background.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                            .background(
                                color = if (isSelected) {
                                    menuItemSelectedColor
                                } else {
                                    MaterialTheme.colors.background
                                }
                            )
                    )
                }
            }
        }
    }
}
