/*
 * Renders the comments row by passing the shared screen state's textState to CommmentsSection, so
 * text typed there is kept in that state, not in this item.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.order.ui.common.CommmentsSection
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState

internal class ReturnOrPartialCommentsItem(
    private val screenState: ReturnOrPartialState
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        CommmentsSection(
            textState = screenState.textState
        )
    }
}
