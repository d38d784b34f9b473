/*
 * Lazy list item that shows the pin code header and hands it the callback that opens the pin code
 * bottom sheet.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaldaVia.features.store.ui.toolbar.PinCodeHeader

internal class PinCodeHeaderItem(
    val openPinCodeBottomSheet: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        PinCodeHeader(openPinCodeBottomSheet)
    }
}
