/*
 * Renders the pin code header inside an animated visibility scope. Tapping the header selects pin
 * code content and opens the modal bottom sheet. The content type state is shared with the sheet
 * body, which decides what to draw from it.
 */
package com.zaldaVia.features.store.ui.wishlist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zaldaVia.features.store.ui.discovery.BottomSheetContent
import com.zaldaVia.features.store.ui.toolbar.PinCodeHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PinCodeHeaderContent(
    private val bottomSheetContentType: MutableState<BottomSheetContent?>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(modifier = Modifier.fillMaxWidth()) {
            PinCodeHeader {
                // The type is set before the sheet is shown, so the sheet opens with pin code
                // content already selected.
                bottomSheetContentType.value = BottomSheetContent.PinCode
                coroutineScope.launch { modalBottomSheetState.show() }
            }
        }
    }

}
