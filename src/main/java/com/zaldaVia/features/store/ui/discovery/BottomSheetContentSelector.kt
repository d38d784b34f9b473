/*
 * Writes the chosen bottom-sheet content into shared Compose state, which recomposes any
 * composable reading it.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.runtime.MutableState

internal class BottomSheetContentSelector(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>
) : (BottomSheetContent) -> Unit {
    override fun invoke(content: BottomSheetContent) {
        bottomSheetContentType.value = content
    }
}
