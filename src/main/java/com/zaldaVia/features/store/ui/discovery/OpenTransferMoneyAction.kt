/*
 * Returns a handler that passes the in-app action "transfer-money", with an empty third argument,
 * to openActionUrl, along with the context and helpers it was given.
 */
package com.zaldaVia.features.store.ui.discovery

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl

internal fun openTransferMoneyAction(
    currentContext: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    analyticsHelper: AnalyticsHelper,
    retrofitUtils: RetrofitUtils
) = {
    openActionUrl(
        "inapp",
        "transfer-money",
        "",
        currentContext,
        appUtils,
        appPreferences,
        analyticsHelper,
        retrofitUtils
    )
    Unit
}
