/*
 * Wraps one AdditionalDetails entry as a string-taking click callback that passes the entry's
 * action type, URL and label, plus the injected context and helpers, to openActionUrl.
 */
package com.zaldaVia.features.store.ui.productdetail

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.api.response.AdditionalDetails
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl

internal class ProductDetailScreenActionUrlClick(
  private val item: AdditionalDetails,
  private val context: Context,
  private val appUtils: AppUtils,
  private val appPreferences: AppPreferences,
  private val analyticsHelper: AnalyticsHelper,
  private val retrofitUtils: RetrofitUtils,
) : (String) -> Unit {
  /**
   * The clicked string is ignored, so every click opens this item's action; a null action type
   * becomes "inapp", and a null URL or label becomes an empty string.
   */
  override fun invoke(it: String) = openActionUrl(
    item.actionType ?: "inapp",
    item.actionUrl ?: "",
    item.label ?: "",
    context,
    appUtils,
    appPreferences,
    analyticsHelper,
    retrofitUtils,
  )
}
