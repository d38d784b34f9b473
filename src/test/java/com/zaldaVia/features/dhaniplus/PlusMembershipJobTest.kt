// J23, Plus membership: a signed-in user opens Plus as the dashboard's page_number does and is offered
// the membership.
package com.zaldaVia.features.dhaniplus

import com.zaldaVia.AppStart
import com.zaldaVia.features.store.DashboardActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlusMembershipJobTest {
    @Test
    fun membershipIsOffered() {
        val state = AppStart.server.state()
        val user = state.addActiveUser("9876500023", "Kiran Das", "1234")
        user.kycLevel = "full_kyc"
        val intent = AppStart.signIn("9876500023").putExtra("page_number", DashboardActivity.NAV_DP_MEMBERSHIP)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        AppStart.waitFor("the Plus screen") { AppStart.visibleTexts(dashboard).contains("RALTEVO PLUS ADVANTAGE") }
        assertTrue(AppStart.visibleTexts(dashboard).contains("Activate dhaniplus membership"))
    }
}
