// J26 referral: the referral screen loads the user's earnings and the referral offers, and tapping an
// offer asks the server for the user's referral code for that offer.
package com.zaldaVia.features.referral

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.AppStart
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
    fun offerTapAsksServerForReferralCode() {
        AppStart.signIn("9812345602", "1357", "Ravi Kumar")
        val app = RuntimeEnvironment.getApplication()
        val activity = AppStart.run(Intent(app, ReferralActivity::class.java), maxScreens = 1, waitPerScreen = Duration.ofSeconds(2)).single().activity
        val offers = activity.findViewById<RecyclerView>(R.id.financial_referral_recycler_view)
        AppStart.waitFor("the screen's data") { offers.adapter!!.itemCount > 0 }
        assertTrue(AppStart.server.requestsTo("v1/raltevo-dost/registered-customers").isNotEmpty())
        assertEquals(3, offers.adapter!!.itemCount)
        AppStart.waitFor("the screen's data") { offers.childCount > 0 }
        val row = offers.getChildAt(0) as ViewGroup
        (row.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        AppStart.waitFor("the screen's data") { AppStart.server.requestsTo("v2/referral/generate").isNotEmpty() }

        val sent = AppStart.server.requestsTo("v2/referral/generate").single().json().asJsonObject
        assertEquals("Refer a friend", sent.get("referralTypeCode").asString)
        assertEquals("RAL" + AppStart.server.state().user("9812345602").plUserId,
            com.zaldaVia.backend.ProfileRoutes.extras(AppStart.server.state(), AppStart.server.state().user("9812345602")).referralCode)
    }
}
