package com.zaldaVia.features.store.ui.discovery

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the bottom sheet interface and the screen callbacks and passes them to
 * DiscoveryFragmentContent.
 */
internal class DiscoveryFragmentHost(private val bottomSheetContentType: MutableState<BottomSheetContent>,
                                     private val productsViewModel: DiscoveryProductsViewModel,
                                     private val content: @Composable (BaseProduct, (String) -> Unit, () -> Unit) -> Unit,
                                     private val coroutineScope: CoroutineScope,
                                     private val modalBottomSheetState: ModalBottomSheetState, private val currentContext: Context,
                                     private val appUtils: AppUtils, private val appPreferences: AppPreferences, private val analyticsHelper: AnalyticsHelper,
                                     private val retrofitUtils: RetrofitUtils
) {
    @Composable
    operator fun invoke() {

        // Keyed on the state object, so the setter survives recompositions and is rebuilt only
        // when a different MutableState is passed in.
        val setBottomSheetContent = remember(bottomSheetContentType) {
            BottomSheetContentSetter(bottomSheetContentType)
        }

        // Built anew on every recomposition, unlike the setter above.
        val handleBottomSheetInterfaceCall = BottomSheetInterfaceHandler(coroutineScope, modalBottomSheetState)

        val bottomSheetInterface = getBottomSheetInterface(setBottomSheetContent, handleBottomSheetInterfaceCall)

        // Open and close share one content state, scope and sheet state, so both act on the same
        // sheet.
        val openBottomSheet = BottomSheetOpen(bottomSheetContentType, coroutineScope, modalBottomSheetState)

        val closeBottomSheet = BottomSheetClose(bottomSheetContentType, coroutineScope, modalBottomSheetState)

        val refreshProductCall = ProductsRefresh(productsViewModel)

        // These three callbacks each wrap the same context and differ only by class.
        val analyticsPostCall = FirstContextCallback(currentContext)
        val analyticsHomeRating = SecondContextCallback(currentContext)
        val notifyViewHolderCall = ThirdContextCallback(currentContext)
        val productAnalytics = ProductAnalyticsCallback(currentContext, appUtils, appPreferences,
                analyticsHelper, retrofitUtils)

        // Arguments are positional, so their order must match DiscoveryFragmentContent's parameter
        // order.
        DiscoveryFragmentContent(productsViewModel, bottomSheetInterface, openBottomSheet, closeBottomSheet,
                refreshProductCall, analyticsPostCall, analyticsHomeRating, notifyViewHolderCall, productAnalytics,
                content)
    }
}
