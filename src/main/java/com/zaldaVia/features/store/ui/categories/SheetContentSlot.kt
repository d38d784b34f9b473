package com.zaldaVia.features.store.ui.categories

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.discovery.SheetContent
import com.zaldaVia.features.store.viewmodel.DiscoveryProductsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds the bottom sheet body from whatever content type is currently selected.
 */
private class SheetContentSlot(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val slugAndTitle: Pair<String, String>?,
    private val productsViewModel: DiscoveryProductsViewModel,
    private val dirty: Int,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
    ) : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: ColumnScope, composer: Composer, i: Int) {
      // When the incoming flags allow it and the composer is skipping, the whole group is skipped
      // and the sheet is not rebuilt.
      if ((i and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace markers are only written while a trace is being recorded. Each start must be
            // matched by the end below.
            if (isTraceInProgress()) {
                traceEventStart(-163030629, i, -1, "com.zaldaVia.features.store.ui.categories.CategoriesListingScreen.<anonymous>.<anonymous> (CategoriesListingScreen.kt:244)")
            }
            // The content type is read on every run, so changing it redraws the sheet.
            SheetContent(
                bottomSheetContent = bottomSheetContentType.value,
                slugAndTitle = slugAndTitle,
                viewModel = productsViewModel,
                hideProductBottomView = false,
                onClose = {
                    coroutineScope.launch {
                        // If the first hide throws, it is tried once more. A second failure is not
                        // caught here.
                        try {
                            modalBottomSheetState.hide()
                        } catch (e: Exception) {
                            modalBottomSheetState.hide()
                        }
                    }
                },
                composer,
                dirty shr 3 and 0x70 or 0x200,
                8
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
