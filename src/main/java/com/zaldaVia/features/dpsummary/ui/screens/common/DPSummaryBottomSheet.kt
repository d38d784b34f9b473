/*
 * Sealed set of bottom-sheet variants for the DP summary, each carrying the data and callbacks its
 * sheet needs, so a when over it can be exhaustive.
 */
package com.zaldaVia.features.dpsummary.ui.screens.common

import com.zaldaVia.features.dpsummary.model.RaltevoPlusAdvantage
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState

import java.util.ArrayList

/**
 * All types of bottom-sheets of the DP summary.
 */
sealed class DPSummaryBottomSheet {
    object Dummy : DPSummaryBottomSheet()
    object ContactUsBottomSheet : DPSummaryBottomSheet()
    /**
     * The continue callback takes an Int, not either of the two Double amounts held here.
     */
    data class AmountSelectionBottomSheet(
        val onContinueClicked: (Int) -> Unit,
        val dueAmt: Double,
        val dueWithUpcomingAmt: Double
    ) : DPSummaryBottomSheet()

    data class EnterAmountBottomSheet(val onContinueClick: (String) -> Unit) :
        DPSummaryBottomSheet()

    /**
     * The advantage list defaults to null, so callers may leave it out.
     */
    data class ActivateNowBottomSheet(
        val sheetItems: List<ActivateNowBottomSheetItem>,
        val onPayNowClicked: () -> Unit,
        val raltevoPlusAdvantageList: ArrayList<RaltevoPlusAdvantage>? = null
    ) : DPSummaryBottomSheet()

    /**
     * Pairs the current summary state with the listener that handles each settings item.
     */
    data class SettingsBottomSheet(
        val temClickInterface: SettingsBottomSheetItemClickInterface,
        val screenState: CreditLineSummaryState
    ) : DPSummaryBottomSheet()

    data class DownloadBottomSheet(
        val onViewClicked: () -> Unit,
        val onDownloadClicked: () -> Unit,
    ) : DPSummaryBottomSheet()
}
