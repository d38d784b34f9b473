/*
 * Shows the summary header as a lazy list item. It forwards the launch type, the current screen
 * state, the sheet open and close callbacks, the view model, the app utilities and the back press
 * handler to CLSummaryHeader.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.dpsummary.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import com.zaldaVia.features.dpsummary.viewmodel.CreditLineSummaryViewModel
import com.zaldaVia.utils.AppUtils
import kotlin.jvm.internal.Ref

internal class HeaderItemContent(
    private val launchType: String,
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>,
    private val openSheet: (DPSummaryBottomSheet) -> Unit,
    private val closeSheet: () -> Unit,
    private val viewModel: CreditLineSummaryViewModel,
    private val appUtils: AppUtils,
    private val onBackPress: () -> Unit,
) : IndexedLazyContent {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Only the state is read through the reference here; the other arguments are fixed when
        // this item is built, so a different launch type or view model needs a new instance.
        CLSummaryHeader(
            launchType,
            screenState.element,
            openSheet,
            closeSheet,
            viewModel,
            appUtils,
            onBackPress
        )
    }

}
