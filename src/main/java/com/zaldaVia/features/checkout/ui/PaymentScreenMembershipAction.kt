/*
 * Runs its steps inside a launched coroutine and ignores the Int? argument. It asks
 * PaymentScreenState for a fresh checkout, then logs an analytics event with the email taken from
 * the second value of GetMobileAndEmailId, and only then closes the bottom sheet.
 */
package com.zaldaVia.features.checkout.ui

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.utils.GetMobileAndEmailId
import com.zaldaVia.utils.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PaymentScreenMembershipAction(
    private val coroutineScope: CoroutineScope,
    private val screenState: PaymentScreenState,
    private val appPreferences: AppPreferences,
    private val analyticsHelper: AnalyticsHelper,
    private val closeBottomSheet: () -> Unit
) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        coroutineScope.launch {
            screenState.getUserCheckout()
            val map = hashMapOf<String, Any>(
                Pair(
                    "email_id",
                    GetMobileAndEmailId(appPreferences).second
                )
            )
            analyticsHelper.trackEvents(
                "store_adddhaniplus_memebership",
                map
            )
            closeBottomSheet()
        }
    }
}
