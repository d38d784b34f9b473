/*
 * Turns a graph button click, which reports a UserType, into one call to onGraphButtonClicked. It
 * bundles that user type with the stored analytics helper, preferences, sheet callbacks, context
 * and current screen state into a single OnGraphButtonClickedData.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.dpsummary.ui.UserType
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import com.zaldaVia.utils.AppPreferences
import kotlin.jvm.internal.Ref

internal class GraphButtonClickHandler(
    private val analyticsHelper: AnalyticsHelper,
    private val appPreferences: AppPreferences,
    private val openSheet: (DPSummaryBottomSheet) -> Unit,
    private val closeSheet: () -> Unit,
    private val context: Context,
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>,
) : (UserType) -> Unit {
    override fun invoke(userType: UserType) {
        // The state is read from the reference at click time, not at construction, so the data
        // carries whatever CreditLineSummaryState the reference holds when the user taps.
        onGraphButtonClicked(
            OnGraphButtonClickedData(
                analyticsHelper,
                appPreferences,
                userType,
                openSheet,
                closeSheet,
                context,
                screenState.element
            )
        )
    }

}
