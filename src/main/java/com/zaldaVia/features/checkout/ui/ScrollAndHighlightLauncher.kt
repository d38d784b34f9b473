/*
 * Click action that starts ScrollAndHighlightRoutine in the given scope and returns at once. The
 * scroll and blink run in that child coroutine, which is cancelled along with the scope.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollAndHighlightLauncher(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val screenState: StoreCartScreenState
) : () -> Unit {

    override fun invoke() {
        with(scope) {
            with(scrollState) {
                with(screenState) {
                    launch(block = ScrollAndHighlightRoutine(scrollState, screenState))
                }
            }
        }
    }

}
