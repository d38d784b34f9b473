/*
 * Builds the search result screen and connects its filter, sort, pin code and share actions to a
 * single modal bottom sheet. The class captures the sheet content state, the coroutine scope and
 * the sheet state when it is constructed. On each composition it builds action objects from these
 * values and passes them to SearchResultScreenContent, together with the search data, the
 * navigation callbacks and the per-product content. PinCodeSheetAction and ShareSheetAction
 * receive the shared content state directly, while the filter interface reaches it through
 * BottomSheetContentSetter.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.getBottomSheetInterface
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import kotlinx.coroutines.CoroutineScope

class ProductResultScreenContent(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val searchData: SearchProductResponse.SearchProductData?,
    private val onBackPress: () -> Unit,
    private val onSearchIconClicked: () -> Unit,
    private val searchInitiateFrom: String?,
    private val productsViewModel: DiscoveryProductsViewModel,
    private val productItemContent: @Composable (BaseProduct, onShareClicked: () -> Unit) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : @Composable () -> Unit {

    /**
     * Only the setter is remembered, so the other action objects are built again on every
     * recomposition.
     */
    @Composable
    override fun invoke() {
        // Because remember is keyed on the state object, one setter is kept across recompositions,
        // and a new one is built only when a different MutableState instance is passed in.
        val setBottomSheetContent = remember(bottomSheetContentType) { BottomSheetContentSetter(bottomSheetContentType) }

        // Filter, sort, pin code and share actions share bottomSheetContentType and
        // modalBottomSheetState, so one sheet serves them all.
        SearchResultScreenContent(
            searchData = searchData,
            filterRowClickInterface = getBottomSheetInterface(setBottomSheetContent, ShowSheetAction(coroutineScope, modalBottomSheetState)),
            openPinCodeBottomSheet = PinCodeSheetAction(bottomSheetContentType, coroutineScope, modalBottomSheetState),
            onBackPress = onBackPress,
            onSearchIconClicked = onSearchIconClicked,
            onShareClicked = ShareSheetAction(bottomSheetContentType, coroutineScope, modalBottomSheetState),
            searchInitiateFrom = searchInitiateFrom,
            productsViewModel = productsViewModel,
            content = productItemContent
        )
    }
}
