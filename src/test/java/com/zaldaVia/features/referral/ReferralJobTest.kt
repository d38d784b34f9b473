// J26 referral: the referral screen loads the user's earnings and the referral offers, and tapping an
// offer asks the server for the user's referral code for that offer.
package com.zaldaVia.features.referral

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.AppStart
import com.zaldaVia.features.referral.view.ReferralActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReferralJobTest {
    private fun signIn(mobile: String, name: String) {
        val state = AppStart.server.state()
        val user = state.addActiveUser(mobile, name, "1357")
        val prefs = GlobalContext.get().get<AppUtils>().userPreferences
        // A device has an Android id (Robolectric's settings hold none); every request's headers read it.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        prefs.putStringInUserPreference("auth_token", state.openSession(user), true)
        prefs.putStringInUserPreference("mobile_number", mobile, true)
        prefs.putStringInUserPreference("full_name", name, true)
    }

    /** Lets the app run (its HTTP calls take real time) until [done] holds, for at most ten seconds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) AppStart.idle(Duration.ofMillis(100))
    }

    @Test
    fun offerTapAsksServerForReferralCode() {
        AppStart.start()
        signIn("9812345602", "Ravi Kumar")
        val app = RuntimeEnvironment.getApplication()
        val activity = AppStart.run(Intent(app, ReferralActivity::class.java), maxScreens = 1, waitPerScreen = Duration.ofSeconds(2)).single().activity
        val offers = activity.findViewById<RecyclerView>(R.id.financial_referral_recycler_view)
        waitFor { offers.adapter!!.itemCount > 0 }
        assertTrue(AppStart.server.requestsTo("v1/raltevo-dost/registered-customers").isNotEmpty())
        assertEquals(3, offers.adapter!!.itemCount)
        waitFor { offers.childCount > 0 }
        val row = offers.getChildAt(0) as ViewGroup
        (row.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        waitFor { AppStart.server.requestsTo("v2/referral/generate").isNotEmpty() }

        val sent = AppStart.server.requestsTo("v2/referral/generate").single().json().asJsonObject
        assertEquals("Refer a friend", sent.get("referralTypeCode").asString)
        assertEquals("RAL" + AppStart.server.state().user("9812345602").plUserId,
            com.zaldaVia.backend.ProfileRoutes.extras(AppStart.server.state(), AppStart.server.state().user("9812345602")).referralCode)
    }
}
