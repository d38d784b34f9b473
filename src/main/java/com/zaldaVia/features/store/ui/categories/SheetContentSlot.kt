/*
 * Fills a modal bottom sheet with the content named by the shared content type, which is read
 * during composition, so the sheet shows whatever type was set last.
 */
package com.zaldaVia.features.store.ui.categories

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.SheetContent
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetContentSlot(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val slugAndTitle: Pair<String, String>?,
    private val productsViewModel: DiscoveryProductsViewModel,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
    ) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        SheetContent(
            bottomSheetContent = bottomSheetContentType.value,
            slugAndTitle = slugAndTitle ?: Pair("", ""),
            viewModel = productsViewModel,
            onClose = {
                coroutineScope.launch {
                    try {
                        modalBottomSheetState.hide()
                    } catch (e: Exception) {
                        // If the first hide throws, it is called once more; an exception from this
                        // second call is not caught here.
                        modalBottomSheetState.hide()
                    }
                }
            }
        )
    }
}
