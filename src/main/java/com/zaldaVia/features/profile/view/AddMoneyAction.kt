/*
 * Wraps the top-level addMoney call in a no-argument function object, holding its three
 * dependencies until invoked by a caller.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.utils.AppUtils

class AddMoneyAction(
    private val appUtils: AppUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        addMoney(appUtils, analyticsHelper, context)
    }

}
