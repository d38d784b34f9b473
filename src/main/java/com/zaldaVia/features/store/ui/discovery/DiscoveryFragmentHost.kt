/*
 * Composes the discovery screen by wiring its dependencies into DiscoveryFragmentContent. Each
 * composition builds a bottom-sheet interface from a remembered content selector and a show-sheet
 * action over the coroutine scope and modal sheet state. It then builds navigation, wish-list and
 * transfer-money callbacks from the Android context and helpers. The bottomSheetContentType state
 * is shared by the selector and by the pin-code and share actions, so whichever of them writes
 * last decides what the sheet shows. The content lambda is passed through unchanged.
 */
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
internal class DiscoveryFragmentHost(private val bottomSheetContentType: MutableState<BottomSheetContent?>,
                                     private val productsViewModel: DiscoveryProductsViewModel,
                                     private val content: @Composable (BaseProduct, (String) -> Unit, () -> Unit) -> Unit,
                                     private val coroutineScope: CoroutineScope,
                                     private val modalBottomSheetState: ModalBottomSheetState, private val currentContext: Context,
                                     private val appUtils: AppUtils, private val appPreferences: AppPreferences, private val analyticsHelper: AnalyticsHelper,
                                     private val retrofitUtils: RetrofitUtils
) {
    @Composable
    operator fun invoke() {

        // Keyed on the state object, so the selector survives recomposition and is rebuilt only
        // when a different MutableState instance is passed in.
        val setBottomSheetContent = remember(bottomSheetContentType) {
            BottomSheetContentSelector(bottomSheetContentType)
        }

        // Not remembered: the interface and ShowModalSheetAction are recreated on every
        // recomposition, though they wrap the same scope and sheet state each time.
        val bottomSheetInterface = getBottomSheetInterface(setBottomSheetContent, ShowModalSheetAction(coroutineScope, modalBottomSheetState))

        // Pin code and share share one content state, scope and sheet state, so both act on the
        // same sheet.
        DiscoveryFragmentContent(productsViewModel, bottomSheetInterface,
                openPinCodeSheetAction(bottomSheetContentType, coroutineScope, modalBottomSheetState),
                openShareSheetAction(bottomSheetContentType, coroutineScope, modalBottomSheetState),
                setWishListMessageAction(productsViewModel), openCartAction(currentContext),
                openAccountAction(currentContext), openWishlistAction(currentContext),
                openTransferMoneyAction(currentContext, appUtils, appPreferences, analyticsHelper, retrofitUtils),
                content)
    }
}
