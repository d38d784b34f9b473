// Force upgrade: once the server serves only newer app versions it answers every request with
// an error code in the 426xxxxx range, and the app opens its upgrade dialog (the dashboard's
// ForceUpgradeDialog, page_number 66) with what the server says to install; its button opens the
// app's store page.
package com.zaldaVia.features.upgrade

import android.content.Intent
import com.zaldaVia.AppStart
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.backend.UpgradeRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForceUpgradeJobTest {
    @After
    fun serveEveryVersion() {
        UpgradeRoutes.versions(AppStart.server.state()).minimumVersionCode = 0
        AppStart.signOut()
    }

    @Test
    fun upgradeErrorCodeOpensTheUpgradeDialog() {
        val dashboard = AppStart.signIn(mobile = "9812300041")
        UpgradeRoutes.versions(AppStart.server.state()).apply {
            minimumVersionCode = Int.MAX_VALUE
            minimumVersionName = "99.0"
        }
        val upgrade = AppStart.run(dashboard, maxScreens = 1).single().started!!
        assertEquals("com.zaldaVia.features.store.DashboardActivity", upgrade.component?.className)
        assertEquals(66, upgrade.getIntExtra("page_number", -1))
        assertEquals("42600001", upgrade.getStringExtra("error_code"))

        // The dialog says what the server answered for that code.
        val dialog = AppStart.run(upgrade, maxScreens = 1).single().activity
        AppStart.waitFor("the upgrade dialog") { "Update required" in AppStart.visibleTexts(dialog) }
        assertTrue(AppStart.server.requestsTo("v1/api-client/feature-upgrade/42600001").isNotEmpty())

        // Its button opens the app's store page and closes the app (the dashboards behind it, whose
        // requests keep getting 426, may have started more upgrade screens: those are left aside).
        val button = AppStart.nodes(dialog).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Update now" } == true }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        AppStart.tap(button)
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${dialog.packageName}", store.dataString)
        assertTrue(dialog.isFinishing)
    }
}
