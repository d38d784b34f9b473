/*
 * Fills the credit line summary list in a fixed order: header, credit summary, dues overview, an
 * optional monthly subscription row and then a static product message. Each row builds a content
 * class from the shared state reference and the callbacks that row needs, then invokes it in the
 * item scope. The subscription row depends on values read once while the list is built, so it is
 * added only when both the fee flag and the membership content are present at that moment.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import com.zaldaVia.features.dpsummary.viewmodel.CreditLineSummaryViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import kotlin.jvm.internal.Ref

internal class CreditLineSummaryListContent(
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>,
    private val launchType: String,
    private val openSheet: (DPSummaryBottomSheet) -> Unit,
    private val closeSheet: () -> Unit,
    private val creditLineSummaryViewModel: CreditLineSummaryViewModel,
    private val appUtils: AppUtils,
    private val onBackPress: () -> Unit,
    private val dirty: Int,
    private val analyticsHelper: AnalyticsHelper,
    private val appPreferences: AppPreferences,
    private val context: Context
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Each item class is a composable function type: invoked inside the item's lambda.
        lazyColumn.item {
            HeaderItemContent(
                launchType,
                screenState,
                openSheet,
                closeSheet,
                creditLineSummaryViewModel,
                appUtils,
                onBackPress
            )(this)
        }

        lazyColumn.item {
            CreditSummaryItemContent(
                screenState,
                analyticsHelper,
                appPreferences,
                openSheet,
                closeSheet,
                context
            )(this)
        }

        lazyColumn.item {
            DuesOverViewItemContent(screenState)(this)
        }
        
        // This is true only when the curative tile response, its membership and the fee flag are
        // all non-null and the flag is true, and any null in that chain gives false.
        val isDofNeeded = (screenState.element.curativeTileResponse.value?.dofMembership?.isDofMembershipFeeRequired == true)
        if (isDofNeeded) {
            // Even when the fee is required, a null membership response or null content skips the
            // row.
            screenState.element.membershipResponse.value?.content?.let { content ->
                lazyColumn.item {
                    MonthSubscriptionItemContent(
                        screenState,
                        content,
                        closeSheet,
                        context,
                        openSheet
                    )(this)
                }
            }
        }

        // Static footer item that captures no screen state
        lazyColumn.item(content = CreditLineSummaryScreenSingletons.productMessageItem)
    }}
