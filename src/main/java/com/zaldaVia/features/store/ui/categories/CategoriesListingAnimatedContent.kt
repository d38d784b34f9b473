/*
 * Lays out the category listing screen as one top-aligned column holding a pin-code header, the
 * category tiles and a single banner. Tapping the header writes the pin-code content into the
 * shared bottom-sheet content state and then opens the modal sheet. Picking any category tile
 * returns through the activity's back action.
 */
package com.zaldaVia.features.store.ui.categories

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.toolbar.PinCodeHeader
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoriesListingAnimatedContent(
    private val productsViewModel: DiscoveryProductsViewModel,
    private val bannerUrl: MutableState<String?>,
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val context: DashboardActivity
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PinCodeHeader {
                // The content type is set before the sheet is shown, so the sheet opens with the
                // pin-code content.
                bottomSheetContentType.value = BottomSheetContent.PinCode
                // show() is a suspend function, so it runs in the supplied coroutine scope rather
                // than in the click handler.
                coroutineScope.launch {
                    modalBottomSheetState.show()
                }
            }
            // All three callback arguments are ignored, and every tile selection just triggers the
            // activity's back handling.
            CategoryTile(productsViewModel) { _, _, _ ->
                context.onBackPressed()
            }
            // A null banner URL is passed on as an empty string.
            SingleBannerView(bannerUrl.value ?: "")
        }
    }
}
