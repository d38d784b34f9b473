/*
 * Shows the dues overview section as a lazy list item by passing DuesOverViewSection the state
 * held by the shared reference.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.dpsummary.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.dpsummary.ui.DuesOverViewSection
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import kotlin.jvm.internal.Ref

internal class DuesOverViewItemContent(
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>,
) : IndexedLazyContent {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The state is read here rather than stored at construction, so a reassigned reference is
        // picked up on the next recomposition.
        DuesOverViewSection(screenState.element)
    }

}
