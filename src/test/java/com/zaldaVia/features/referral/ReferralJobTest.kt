// Referral: the referral screen, opened by its link, loads the user's earnings and the referral offers, and tapping an
// offer asks the server for the user's referral code for that offer and shares the offer's text with an
// AppsFlyer invite link that carries the code; a friend's referral link claims
// the friend's code, which earns that friend a reward; the history lists a row for each friend's earning.
package com.zaldaVia.features.referral

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.net.Uri
import com.appsflyer.AppsFlyerLib
import com.zaldaVia.AppStart
import com.zaldaVia.backend.ProfileRoutes
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.features.referral.view.ReferralActivity
import com.zaldaVia.mobile.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReferralJobTest {
    @Test
    fun offerTapSharesLinkWithReferralCode() {
        AppStart.signIn("9812345602", "1357", "Ravi Kumar")
        // The app's start (here by the referral link, through the launcher) sets AppsFlyer up (its dev key and invite OneLink id).
        val activity = openReferral()
        val appsFlyer = AppsFlyerLib.getInstance()
        val host = appsFlyer.hostPrefix to appsFlyer.hostName
        // AppsFlyer's short-link call goes to this machine, where nothing answers it: the SDK then
        // answers with the long invite link it builds itself.
        appsFlyer.setHost("", "127.0.0.1")
        try {
            shareOffer(activity)
        } finally {
            appsFlyer.setHost(host.first, host.second)
        }
    }

    private fun shareOffer(activity: android.app.Activity) {
        val offers = activity.findViewById<RecyclerView>(R.id.financial_referral_recycler_view)
        AppStart.waitFor("the screen's data") { offers.adapter!!.itemCount > 0 }
        AppStart.waitFor("the earnings") { AppStart.server.requestsTo("v1/raltevo-dost/registered-customers").isNotEmpty() }
        assertEquals(3, offers.adapter!!.itemCount)
        AppStart.waitFor("the screen's data") { offers.childCount > 0 }
        val row = offers.getChildAt(0) as ViewGroup
        AppStart.tap((row.getChildAt(0) as ViewGroup).getChildAt(0))
        AppStart.waitFor("the screen's data") { AppStart.server.requestsTo("v2/referral/generate").isNotEmpty() }

        val sent = AppStart.server.requestsTo("v2/referral/generate").single().json().asJsonObject
        assertEquals("Refer a friend", sent.get("referralTypeCode").asString)
        val code = ProfileRoutes.extras(AppStart.server.state(), AppStart.server.state().user("9812345602")).referralCode
        assertEquals("RAL" + AppStart.server.state().user("9812345602").plUserId, code)
        // The share sheet holds the offer's text followed by the invite link with the user's code.
        val shared = "Earn Raltevo Cash for every friend who joins"
        AppStart.waitFor("the share sheet") { AppStart.visibleTexts(activity).any { it.startsWith(shared + "https://go.onelink.me/ONELINK_ID?") } }
        val link = Uri.parse(AppStart.visibleTexts(activity).single { it.startsWith(shared + "https") }.removePrefix(shared))
        assertEquals(code, link.getQueryParameter("referralCode"))
    }

    /** The referral screen, opened by the app's link for it (raltevo://referral) through the launcher. */
    private fun openReferral(): android.app.Activity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("raltevo://referral")).setPackage(RuntimeEnvironment.getApplication().packageName)
        val referral = AppStart.run(link, maxScreens = 1).single().started!!
        DeepLinkUtils.getInstance().isDeepLinkUrlClicked = false
        assertEquals(ReferralActivity::class.java.name, referral.component?.className)
        return AppStart.run(referral, maxScreens = 1, waitPerScreen = Duration.ofSeconds(2)).single().activity
    }

    @Test
    fun friendsLinkClaimsReferral() {
        val state = AppStart.server.state()
        val friend = state.addActiveUser("9812345607", "Sunil Joshi", "1357")
        ProfileRoutes.extras(state, friend).referralCode = "RALFRIEND7"
        joinWithReferralLink("RALFRIEND7", "9812345608", "Rekha Menon")
        assertTrue(AppStart.server.requestsTo("v1/referral/detail/RALFRIEND7").isNotEmpty())
        assertEquals("RALFRIEND7", ProfileRoutes.extras(state, state.user("9812345608")).referredBy)
    }

    @Test
    fun historyListsFriendsEarnings() {
        val state = AppStart.server.state()
        ProfileRoutes.extras(state, state.addActiveUser("9812345616", "Mohan Lal", "1357")).referralCode = "RALMOHAN16"
        // A friend joins with Mohan's code, which earns Mohan the joining reward.
        joinWithReferralLink("RALMOHAN16", "9812300001", "Asha Rao")
        AppStart.signIn("9812345616", "1357")
        val activity = openReferral()
        val details = androidx.databinding.DataBindingUtil.findBinding<com.zaldaVia.mobile.databinding.FragmentRaltevoDostReferralBinding>(
            activity.findViewById(R.id.financial_referral_recycler_view))!!.checkDetails
        AppStart.waitFor("the history entry") { details.isShown }
        AppStart.tap(details)
        // The history screen lays out a row for the friend's earning: who joined, for what, and the reward.
        AppStart.waitFor("the history row") { AppStart.visibleTexts(activity).contains("9812300001") }
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.earning_history_recycler_view).childCount)
        val texts = AppStart.visibleTexts(activity)
        assertTrue(texts.toString(), texts.contains("Joined with your code"))
        assertEquals(1, AppStart.server.requestsTo("v1/raltevo-dost/my-earnings").size)
    }
}

/**
 * [mobile] signs in and opens a friend's referral link for [code] (raltevo://app-home with the code), which the
 * app claims; returns once the stand-in has answered the claim.
 */
internal fun joinWithReferralLink(code: String, mobile: String, name: String) {
    AppStart.signIn(mobile, "1357", name)
    try {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("raltevo://app-home?referralCode=$code&referralPath=referral-section"))
            .setPackage(RuntimeEnvironment.getApplication().packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppStart.run(link, maxScreens = 2)
        AppStart.waitFor("the claim") { AppStart.server.requestsTo("v1/referral/claim/$code").any { it.status != 0 } }
    } finally {
        DeepLinkUtils.getInstance().isDeepLinkUrlClicked = false
    }
}
