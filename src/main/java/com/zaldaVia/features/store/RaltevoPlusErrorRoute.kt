/*
 * Shows the error flow using the title, description and image read from a back stack entry's
 * arguments, with a back action that moves the parent controller up.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.dhaniplus.ui.RaltevoPlusErrorFlow

internal class RaltevoPlusErrorRoute(
    private val activity: DashboardActivity,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // A missing title or description falls back to an empty string rather than null.
        val errorTitle = backStackEntry.arguments?.getString("key_title") ?: ""
        val errorDescription = backStackEntry.arguments?.getString("key_description") ?: ""
        // Null only when the entry has no arguments; left out, the route gives the error image.
        val drawableResId = backStackEntry.arguments?.getInt("key_drawable")

        RaltevoPlusErrorFlow(
            title = errorTitle,
            des = errorDescription,
            drawableInt = drawableResId,
            onBackPressed = RaltevoPlusErrorNavigateUp(
                activity = activity,
            )
        )
    }
}
