/*
 * Composable wrapper that draws the activity's main screen as the body beneath the modal sheet.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable

internal class MainScreenContent(
    private val activity: DashboardActivity
) {
    @Composable
    fun Content() {
        activity.MainScreen()
    }
}
