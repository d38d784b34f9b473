// J31, force upgrade: once the server serves only newer app versions it answers every request with
// an error code in the 426xxxxx range, and the app opens its upgrade dialog (the dashboard's
// ForceUpgradeDialog, page_number 66) with what the server says to install.
package com.zaldaVia.features.upgrade

import com.zaldaVia.AppStart
import com.zaldaVia.backend.UpgradeRoutes
import com.zaldaVia.features.onboarding.OnboardingScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForceUpgradeJobTest {
    @After
    fun serveEveryVersion() {
        UpgradeRoutes.versions(AppStart.server.state()).minimumVersionCode = 0
    }

    @Test
    fun upgradeErrorCodeOpensTheUpgradeDialog() {
        AppStart.signOut()
        UpgradeRoutes.versions(AppStart.server.state()).apply {
            minimumVersionCode = Int.MAX_VALUE
            minimumVersionName = "99.0"
        }
        val screen = OnboardingScreen()
        screen.enterMobile("9812300041")

        val upgrade = screen.nextScreen()
        assertEquals("com.zaldaVia.features.store.DashboardActivity", upgrade.component?.className)
        assertEquals(66, upgrade.getIntExtra("page_number", -1))
        assertEquals("42600001", upgrade.getStringExtra("error_code"))
    }
}
