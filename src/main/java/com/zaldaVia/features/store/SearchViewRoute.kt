package com.zaldaVia.features.store

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.ui.search.SearchViewScreen
import kotlin.jvm.internal.Ref

/**
 * Shows the search view screen for the "query" argument of the back stack entry.
 * @param keyboardController keyboard controller instance for hiding the keyboard during navigation
 * @param searchData [Ref.ObjectRef] to hold the selected product data when user chooses some value
 * @param activity Used to provide the parentNavController
 */
internal class SearchViewRoute(
    private val keyboardController: SoftwareKeyboardController?,
    private val searchData: Ref.ObjectRef<SearchProductResponse.SearchProductData?>,
    private val activity: DashboardActivity,
) {
    /**
     * Builds new callback objects on every composition; they hold only the references given to
     * this route.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Null when the entry has no arguments or no "query" key; passed on unchanged.
        val query = backStackEntry.arguments?.getString("query")
        // Both callbacks share one keyboard controller; when it is null, hiding is skipped and
        // navigation still runs.
        SearchViewScreen(
            searchString = query,
            onQuerySearch = OnSearchProductSelected(
                keyboardController = keyboardController,
                searchData = searchData,
                activity = activity,
            ),
            onBackPressed = OnSearchNavigateUp(
                keyboardController = keyboardController,
                activity = activity,
            ),
        )
    }
}
