/*
 * Shows the credit summary section as a lazy list item. On each composition it reads the current
 * CreditLineSummaryState from the shared reference. It pairs that state with a
 * GraphButtonClickHandler, which gets the same reference plus the analytics helper, preferences,
 * sheet callbacks and context.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.dpsummary.ui.CreditSummarySection
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import com.zaldaVia.utils.AppPreferences
import kotlin.jvm.internal.Ref

internal class CreditSummaryItemContent(
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>,
    private val analyticsHelper: AnalyticsHelper,
    private val appPreferences: AppPreferences,
    private val openSheet: (DPSummaryBottomSheet) -> Unit,
    private val closeSheet: () -> Unit,
    private val context: Context,
) : IndexedLazyContent {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // A new handler is built on every recomposition, and it keeps the reference rather than
        // the state, so a later click sees whatever state the reference holds then.
        CreditSummarySection(
            screenState.element,
            GraphButtonClickHandler(
                analyticsHelper,
                appPreferences,
                openSheet,
                closeSheet,
                context,
                screenState
            )
        )
    }

}
