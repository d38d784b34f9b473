/*
 * Supplies the bottom sheet body. It renders the shared SheetContent for whatever content type is
 * currently in state, passing the search's category slug and display text. Closing hides the sheet
 * in the given coroutine scope. Reading bottomSheetContentType.value inside the composable makes
 * it recompose when that state changes.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.SheetContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetContentSlot(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val searchData: SearchProductResponse.SearchProductData?,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) {
    @Composable
    fun ColumnScope.Content() {
        SheetContent(
            bottomSheetContent = bottomSheetContentType.value,
            slugAndTitle = (searchData?.categorySlug?.toString() ?: "") to
                (searchData?.displayText ?: ""),
            onClose = {
                coroutineScope.launch {
                    // A failed hide is retried once
                    try {
                        modalBottomSheetState.hide()
                    } catch (error: Exception) {
                        modalBottomSheetState.hide()
                    }
                }
            }
        )
    }
}
