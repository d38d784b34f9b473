/*
 * Handles a product picked in search: it hides the keyboard, stores the product in the shared ref,
 * then opens the search-result route.
 */
package com.zaldaVia.features.store

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.model.AppNav
import kotlin.jvm.internal.Ref

internal class OnSearchProductSelected(
    private val keyboardController: SoftwareKeyboardController?,
    private val searchData: Ref.ObjectRef<SearchProductResponse.SearchProductData?>,
    private val activity: DashboardActivity,
) : (SearchProductResponse.SearchProductData?) -> Unit {
    override fun invoke(element: SearchProductResponse.SearchProductData?) {
        // A null selection is ignored, so nothing is stored and no navigation happens.
        element?.let {
            keyboardController?.hide()
            // The product is stored before navigating, so the ref already holds it when the result
            // route opens.
            searchData.element = it
            activity.parentNavController.navigate(AppNav.SearchResult.route)
        }
    }
}
