/*
 * Sends the same membership analytics event with the user's email id, then hides the modal sheet
 * and returns the scroll position to the top.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.utils.GetMobileAndEmailId
import com.zaldaVia.utils.AppPreferences

@ExperimentalMaterialApi
suspend fun trackMembershipAndScroll5(
    appPreferences: AppPreferences,
    analyticsHelper: AnalyticsHelper,
    modalBottomSheetState: ModalBottomSheetState,
    scrollState: ScrollState
) {
    // The event holds one entry: the second value from GetMobileAndEmailId under email_id.
    val eventData = HashMap<String, Any>().apply {
        this["email_id"] = GetMobileAndEmailId(appPreferences).second
    }
    /** Event Tracking*/
    analyticsHelper.trackEvents("store_adddhaniplus_memebership", eventData)
    // Hiding finishes before the scroll animation to offset 0 begins, since both calls suspend in
    // order.
    modalBottomSheetState.hide()
    scrollState.animateScrollTo(0)
}
