/*
 * Groups the analytics helper, preferences, user type, context, credit-line summary state and the
 * callbacks for opening a bottom sheet and closing one into a single value.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.dpsummary.ui.UserType
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import com.zaldaVia.utils.AppPreferences

/**
 * As a data class, its equality includes both lambdas, which compare by reference, so copies built
 * with fresh lambdas are unequal.
 */
data class OnGraphButtonClickedData(
    val analyticsHelper: AnalyticsHelper,
    val appPreferences: AppPreferences,
    val userType: UserType,
    val openSheet: (DPSummaryBottomSheet) -> Unit,
    val closeSheet: () -> Unit,
    val context: Context,
    val screenState: CreditLineSummaryState
)
