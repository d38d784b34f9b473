/*
 * Groups what showing the open-membership-not-paid sheet needs, pairing callbacks that open a
 * DPSummaryBottomSheet or close it with screen data; curativeTileResponse may be null.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context
import com.zaldaVia.features.dpsummary.model.CurativeTileResponse
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState

internal data class OpenMembershipNotPaidSheetData(
    val openSheet: (DPSummaryBottomSheet) -> Unit,
    val context: Context,
    val curativeTileResponse: CurativeTileResponse?,
    val closeSheet: () -> Unit,
    val screenState: CreditLineSummaryState,
    val onlyAnnualFee: Boolean
)
