/*
 * Fills the modal bottom sheet's body with the sheet content picked by the shared
 * bottomSheetContentType state, and gives it a close action that hides the sheet. The content also
 * receives the promotion id as a string, paired with the listing's screen title.
 */
package com.zaldaVia.features.store.ui.promotion

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.SheetContent
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import com.zaldaVia.features.store.viewmodel.ProductListingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetContentSlot(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val promotionId: Int,
    private val productsViewModel: ProductListingViewModel,
    private val viewModel: DiscoveryProductsViewModel,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) {

    /**
     * Launches the hide on the given scope so that the non-suspending onClose can start the
     * suspending animation; the trailing Unit makes the lambda a () -> Unit instead of returning
     * the Job.
     */
    private val actionOnDismiss = {
        coroutineScope.launch {
            // Try hiding the sheet a second time if the first attempt fails
            try {
                modalBottomSheetState.hide()
            } catch (e: Exception) {
                // If this second attempt also throws, the exception is not caught and goes to the
                // coroutine scope.
                modalBottomSheetState.hide()
            }
        }
        Unit
    }

    @Composable
    fun ColumnScope.Content() {
        SheetContent(
            bottomSheetContentType.value,
            Pair(promotionId.toString(), productsViewModel.screenTitle.value),
            viewModel = viewModel,
            onClose = actionOnDismiss
        )
    }
}
