/*
 * Click handler that forwards a re-KYC detail's action type, action URL and tile title to
 * openActionUrl, along with the dashboard activity and helper objects. Any missing field is passed
 * as an empty string instead of null.
 */
package com.zaldaVia.features.services.view

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.services.data.response.ReKycDetail
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl

private class ReKycActionClick(
  private val reKycDetail: ReKycDetail,
  private val context: DashboardActivity,
  private val appUtils: AppUtils,
  private val appPreferences: AppPreferences,
  private val analyticsHelper: AnalyticsHelper,
  private val retrofitUtils: RetrofitUtils,
): () -> Unit {

  override fun invoke() {
    context.apply {
      // Inside apply, this refers to the DashboardActivity, so the activity itself is passed as
      // the context argument.
      openActionUrl(
        reKycDetail.actionType ?: "",
        reKycDetail.actionUrl ?: "",
        reKycDetail.displayTileTitle ?: "",
        this,
        appUtils,
        appPreferences,
        analyticsHelper,
        retrofitUtils
      )
    }
  }
}
