/*
 * Opens the action attached to a re-KYC detail when invoked, by handing its action type, URL and
 * tile title to openActionUrl with the activity and helpers it needs. Null fields are passed as
 * empty strings.
 */
package com.zaldaVia.features.services.view

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.services.data.response.ReKycDetail
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl

/**
 * Holds the dependencies so the action can serve as a callback with no arguments.
 */
class ServicesScreenReKycAction(
    private val detail: ReKycDetail,
    private val context: DashboardActivity,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val analyticsHelper: AnalyticsHelper,
    private val retrofitUtils: RetrofitUtils
) : () -> Unit {

    override fun invoke() {
        openActionUrl(
            detail.actionType ?: "",
            detail.actionUrl ?: "",
            detail.displayTileTitle ?: "",
            context,
            appUtils,
            appPreferences,
            analyticsHelper,
            retrofitUtils
        )
    }

}
