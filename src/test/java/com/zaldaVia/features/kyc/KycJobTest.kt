// J18 KYC: the dashboard's KYC entry (page_number 52, as the app's own notifications and deep links
// open it) loads the user's KYC application from the server and, for an application not yet begun,
// moves on to the PAN step.
package com.zaldaVia.features.kyc

import android.content.Intent
import com.zaldaVia.AppStart
import com.zaldaVia.features.store.DashboardActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KycJobTest {
    @Test
    fun kycEntryLoadsApplicationAndOpensPanStep() {
        AppStart.signIn("9812345606", "1357", "Nila Sen")
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DashboardActivity::class.java).putExtra("page_number", DashboardActivity.NAV_KYC_ONBOARDING)
        val activity = AppStart.run(intent, maxScreens = 1, waitPerScreen = Duration.ofSeconds(1)).single().activity as DashboardActivity
        AppStart.waitFor("the PAN step") { AppStart.visibleTexts(activity).contains("PAN Number") }
        assertTrue(AppStart.server.requestsTo("v1/user/kyc-application").isNotEmpty())
        assertTrue(AppStart.visibleTexts(activity).contains("Date of Birth"))
    }
}
