/*
 * Wraps the empty product listing screen in a class shaped like a lazy list item lambda. The class
 * holds the view model, the title state and the preferences that it forwards to that screen.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.utils.AppPreferences

/** Shows the empty product listing screen as a lazy list item. */
class ProductListingEmptyItem(
    private val productsViewModel: DiscoveryProductsViewModel,
    private val screenTitle: MutableState<String?>,
    private val appPreferences: AppPreferences
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The LazyItemScope receiver is never used, and the three held values pass unchanged to
        // EmptyProductListingScreen.
        EmptyProductListingScreen(
            productsViewModel = productsViewModel,
            screenTitle = screenTitle,
            appPreferences = appPreferences
        )
    }
}
