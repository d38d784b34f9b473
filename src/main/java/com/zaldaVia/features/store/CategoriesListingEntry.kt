/*
 * Renders the categories listing for a back stack entry: back navigates up the parent nav
 * controller, and product taps go to the activity's product detail opener.
 */
package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.store.ui.categories.CategoriesListingScreen

internal class CategoriesListingEntry(private val activity: DashboardActivity) :
    @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // A missing bundle or key becomes an empty string, so the slug and title are never null.
        CategoriesListingScreen(onBackPressed = {
            activity.parentNavController.navigateUp()
        }, openProductDetails = activity::openProductDetail, slugAndTitle = Pair(
            backStackEntry.arguments?.getString(
                "key_slug"
            ) ?: "",
            backStackEntry.arguments?.getString("key_title") ?: ""
        )
        )
    }
}
