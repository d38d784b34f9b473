/*
 * Shows the month subscription screen as a lazy list item, giving MonthSubscriptionScreen the
 * current state, a built image URL, the sheet callbacks and the context.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.dpsummary.model.Content
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import kotlin.jvm.internal.Ref

internal class MonthSubscriptionItemContent(
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>,
    private val content: Content,
    private val closeSheet: () -> Unit,
    private val context: Context,
    private val openSheet: (DPSummaryBottomSheet) -> Unit,
) : IndexedLazyContent {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The image URL joins the content base URL, the state's resolutionType and the content
        // image with slashes; base "assets", resolution "hdpi" and image "card.png" give
        // "assets/hdpi/card.png", rebuilt on each recomposition.
        MonthSubscriptionScreen(
            screenState.element,
            "${content.baseImageUrl}/${screenState.element.resolutionType}/${content.image}",
            closeSheet,
            context,
            openSheet
        )
    }

}
