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

/**
 * Builds the screen's lazy list; items appear in call order: top, middle, bottom, optional
 * membership, then footer.
 */
private class CreditLineSummaryListContent(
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
        lazyColumn.item {
            CreditLineSummaryTopItem(
                launchType,
                screenState,
                openSheet,
                closeSheet,
                creditLineSummaryViewModel,
                appUtils,
                onBackPress,
                dirty
            )
        }

        // The top item receives the state holder itself, while these items read its current
        // element when they compose.
        lazyColumn.item {
            CreditLineSummaryMiddleItem(
                screenState.element,
                analyticsHelper,
                appPreferences,
                openSheet,
                closeSheet,
                context
            )
        }

        lazyColumn.item {
            CreditLineSummaryBottomItem(screenState.element)
        }
        
        // Only an explicit true counts; a null tile response or a null membership field leaves the
        // membership item out.
        val isDofNeeded = (screenState.element.curativeTileResponse.value?.dofMembership?.isDofMembershipFeeRequired == true)
        if (isDofNeeded) {
            // Even when the fee is required, no item is added until membership content is present.
            screenState.element.membershipResponse.value?.content?.let { content ->
                lazyColumn.item {
                    CreditLineSummaryMembershipItem(
                        screenState.element,
                        content,
                        closeSheet,
                        context,
                        openSheet
                    )
                }
            }
        }

        // Static footer item that captures no screen state
        lazyColumn.item {
            CreditLineSummaryFooterItem()
        }
    }}
