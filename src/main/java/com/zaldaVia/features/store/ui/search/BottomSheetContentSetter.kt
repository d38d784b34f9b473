/*
 * Records which content the modal bottom sheet should show by writing the passed value into the
 * shared Compose state.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent

internal class BottomSheetContentSetter(private val bottomSheetContentType: MutableState<BottomSheetContent?>) :
    (BottomSheetContent) -> Unit {
    override fun invoke(it: BottomSheetContent) {
        bottomSheetContentType.value = it
    }
}
