/*
 * Holds a Context, AnalyticsHelper and AppUtils so setTransactionLimit can be called later through
 * a parameterless invoke().
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.utils.AppUtils

class TransactionLimitAction(
    private val context: Context,
    private val analyticsHelper: AnalyticsHelper,
    private val appUtils: AppUtils,
) : () -> Unit {

    override fun invoke() {
        context.setTransactionLimit(analyticsHelper, appUtils)
    }
}
