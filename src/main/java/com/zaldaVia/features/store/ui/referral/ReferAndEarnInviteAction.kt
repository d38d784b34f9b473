/*
 * Runs the invite flow when invoked: it first logs a "refer_a_friend" analytics event, then hands
 * the referral code and its message to generateLink. The callback it passes as sharableText shows
 * the resulting message in a share dialog. The referral response is read at tap time, not at
 * construction, so it reflects the current screen state.
 */
package com.zaldaVia.features.store.ui.referral

import android.app.Activity
import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.ui.referral.states.ReferAndEarnState
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.generateLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReferAndEarnInviteAction(
    private val profileResponse: PharmacyProfileResponse?,
    private val screenState: ReferAndEarnState,
    private val analyticsHelper: AnalyticsHelper,
    private val context: Context,
    private val scope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {

        analyticsHelper.trackEvents(
            "refer_a_friend",
            hashMapOf<String, Any>().apply {
                // A missing profile or mobile number is sent as an empty string, since the map
                // only holds non-null values.
                this["mobile_no"] = profileResponse?.mobile ?: ""
                this["unique_user_code"] =
                    screenState.referralScreenResponse.value?.referralCode ?: ""
            }
        )

        // If referralScreenResponse has no value, the code becomes "" and the safe call skips
        // getReferMessage, so the message argument is null.
        generateLink(
            context,
            screenState.referralScreenResponse.value?.referralCode ?: "",
            screenState.referralScreenResponse.value?.getReferMessage(
                context,
                screenState.referralScreenResponse.value?.referralCode ?: ""
            ),
            "store-refer-and-earn",
            true,
            false,
            sharableText = { message ->
                scope.launch {
                    // The dialog is started in the caller's scope, and the cast requires the
                    // context to be an Activity or it throws.
                    DialogUtils.showShareFragmentDialog(
                        context as Activity,
                        message,
                        context.getString(R.string.share_with)
                    )
                }
            }
        )
    }
}
