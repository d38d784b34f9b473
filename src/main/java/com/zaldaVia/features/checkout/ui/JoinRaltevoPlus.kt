/*
 * Builds a click handler that logs a store_join_dhaniplus analytics event with the user's email,
 * then opens the membership advantage bottom sheet for the given membership response.
 */
package com.zaldaVia.features.checkout.ui

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.api.response.RaltevoPlusMembership
import com.zaldaVia.features.store.utils.GetMobileAndEmailId
import com.zaldaVia.utils.AppPreferences

fun joinRaltevoPlus(
    appPreferences: AppPreferences,
    analyticsHelper: AnalyticsHelper,
    openBottomSheet: (sheet: BottomSheetScreen, orderTotalDetails: RaltevoPlusMembership) -> Unit,
    raltevoPlusResponse: RaltevoPlusMembership
): () -> Unit = {
    val hashmap = HashMap<String, Any?>().apply {
        // Only the second value of the returned pair is logged, under the email_id key.
        put("email_id", GetMobileAndEmailId(appPreferences).second)
    }
    analyticsHelper.trackEvents("store_join_dhaniplus", hashmap)
    openBottomSheet(
        BottomSheetScreen.RaltevoPlusAdvantageSheet,
        raltevoPlusResponse
    )
}
