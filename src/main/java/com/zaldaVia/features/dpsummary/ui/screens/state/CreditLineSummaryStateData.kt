/*
 * Groups the dependencies, the optional tooltip, the MPin-retry callback and the lifecycle owner
 * that the credit line summary screen receives together.
 */
package com.zaldaVia.features.dpsummary.ui.screens.state

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.common.utils.tooltip.Tooltip
import com.zaldaVia.features.dpsummary.viewmodel.CreditLineSummaryViewModel
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * Holds values only and has no logic; only toolTip has a default, null, so every other value must
 * be passed in.
 */
data class CreditLineSummaryStateData(
    val creditLineSummaryViewModel: CreditLineSummaryViewModel,
    val context: Context,
    val appUtils: AppUtils,
    val retrofitUtils: RetrofitUtils,
    val toolTip: Tooltip? = null,
    val authUtil: ScreenLockAuthUtil,
    val retryMPin: (String) -> Unit,
    val lifecycleOwner: LifecycleOwner,
)
