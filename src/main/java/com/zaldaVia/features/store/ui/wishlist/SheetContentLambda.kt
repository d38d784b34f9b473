/*
 * Supplies the body of the modal bottom sheet. It draws the shared sheet content for whichever
 * type is currently selected and hides the sheet when that content calls back.
 */
package com.zaldaVia.features.store.ui.wishlist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.SheetContent
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetContentLambda(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val viewModel: DiscoveryProductsViewModel,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Reading the state value during composition makes this body recompose whenever the
        // content type changes.
        SheetContent(
            bottomSheetContentType.value, viewModel = viewModel
        ) {
            // hide() is a suspending animation, so it is launched in the given coroutine scope
            // rather than called from the callback directly.
            coroutineScope.launch { modalBottomSheetState.hide() }
        }
    }

}
