/*
 * Runs the share flow when invoked: it logs a "refer_a_friend_share" event with the mobile number
 * and referral code, then calls generateLink with the same arguments as the invite action. It
 * passes no sharableText callback, so this class opens no dialog itself.
 */
package com.zaldaVia.features.store.ui.referral

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.ui.referral.states.ReferAndEarnState
import com.zaldaVia.utils.generateLink

internal class ReferAndEarnShareAction(
    private val profileResponse: PharmacyProfileResponse?,
    private val screenState: ReferAndEarnState,
    private val analyticsHelper: AnalyticsHelper,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {

        // Missing values are sent as empty strings, so the event is still logged before any
        // referral data has loaded.
        analyticsHelper.trackEvents(
            "refer_a_friend_share",
            hashMapOf<String, Any>().apply {
                this["mobile_no"] = profileResponse?.mobile ?: ""
                this["unique_user_code"] =
                    screenState.referralScreenResponse.value?.referralCode ?: ""
            }
        )

        // The referral code is read three times from the state, and a null response gives an empty
        // code and a null message.
        generateLink(
            context,
            screenState.referralScreenResponse.value?.referralCode ?: "",
            screenState.referralScreenResponse.value?.getReferMessage(
                context,
                screenState.referralScreenResponse.value?.referralCode ?: ""
            ),
            "store-refer-and-earn",
            true,
            false
        )
    }
}
