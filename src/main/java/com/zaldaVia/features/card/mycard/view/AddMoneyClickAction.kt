/*
 * Wraps the shared add-money handler as a plain no-argument function object. Any caller that
 * expects a () -> Unit can take it, and each invoke passes the three held dependencies on
 * unchanged.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.services.view.onAddMoneyClicked
import com.zaldaVia.utils.AppUtils

internal class AddMoneyClickAction(
    private val analyticsHelper: AnalyticsHelper,
    private val appUtils: AppUtils,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        onAddMoneyClicked(
            analyticsHelper = analyticsHelper,
            appUtils = appUtils,
            context = context
        )
    }
}
