/*
 * Handles a tap on the referral code copy control. It first sends the "refer_a_friend_copy"
 * analytics event with the user's mobile number and referral code, then copies that code to the
 * clipboard. Because it implements Function0<Unit>, an instance can be passed wherever a () ->
 * Unit is expected.
 */
package com.zaldaVia.features.store.ui.referral

import android.content.Context

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.ui.referral.states.ReferAndEarnState
import com.zaldaVia.utils.copyToClipboard

import java.util.HashMap

import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * Action invoked when the referral code is copied.
 * Sends the appropriate analytics event and copies the code to the clipboard.
 */
internal class ReferralCodeCopyAction(
    private val profileResponse: PharmacyProfileResponse?,
    private val screenState: ReferAndEarnState,
    private val analyticsHelper: AnalyticsHelper,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // Analytics
        val analyticsMap: MutableMap<String, Any> = HashMap()
        // The mobile_no key is set in both branches. It falls back to an empty string when there
        // is no profile or no mobile number, so the event always carries it.
        if (profileResponse != null) {
            analyticsMap["mobile_no"] = (profileResponse.mobile ?: "")
        } else {
            analyticsMap["mobile_no"] = ""
        }
        analyticsMap["unique_user_code"] =
            screenState.referralScreenResponse.value?.referralCode ?: ""
        // The event fires before the copy. Without a loaded response, both the tracked code and
        // the copied text are empty strings.
        analyticsHelper.trackEvents("refer_a_friend_copy", analyticsMap)
        // Copy to clipboard
        context.copyToClipboard(screenState.referralScreenResponse.value?.referralCode ?: "")
    }
}
