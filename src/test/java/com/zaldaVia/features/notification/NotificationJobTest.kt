// Notifications: once the app has started (its splash starts CleverTap, with the account the
// run's settings name, and its notification channels), a CleverTap push that reaches FCMService shows
// a notification in the tray; tapping it opens the push's deep link through the launcher (signed in,
// its screen on the dashboard); the dashboard's bell opens the inbox (WalletNavigationActivity,
// "wallet_notification"), empty here: its messages come from CleverTap's servers.
package com.zaldaVia.features.notification

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.messaging.RemoteMessage
import com.zaldaVia.AppStart
import com.zaldaVia.features.services.view.WalletNavigationActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.service.FCMService
import com.zaldaVia.utils.DeepLinkUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationJobTest {
    @After
    fun tearDown() {
        DeepLinkUtils.getInstance().isDeepLinkUrlClicked = false
        AppStart.signOut()
    }

    @Test
    fun pushShowsNotificationThatOpensItsLink() {
        openDashboard(mobile = "9876500029")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // CleverTap's server sends the push for the app's account, the one the run's settings name.
        val account = System.getProperty("raltevo.clevertap.account_id")
        val push = RemoteMessage.Builder("raltevo@fcm.googleapis.com").setData(
            mapOf(
                "wzrk_pn" to "true", "wzrk_acct_id" to account, "wzrk_pid" to "statement-ready",
                "nt" to "Statement ready", "nm" to "Your December statement is ready",
                "wzrk_cid" to "Raltevo", "wzrk_dl" to "raltevo://my-transaction"
            )
        ).build()

        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(push)

        val tray = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        AppStart.waitFor("the push's notification") { tray.allNotifications.isNotEmpty() }
        val notification = tray.allNotifications.single()
        assertEquals("Statement ready", notification.extras.getString("android.title"))
        assertEquals("Your December statement is ready", notification.extras.getString("android.text"))

        val tap = shadowOf(notification.contentIntent).savedIntent
        val screens = AppStart.run(tap, maxScreens = 3)
        val dashboard = screens.last()
        assertEquals(DashboardActivity::class.java.name, dashboard.name)
        assertEquals(DashboardActivity.NAV_WALLET_STATEMENT, dashboard.activity.intent.getIntExtra("page_number", -1))
    }

    @Test
    fun bellOpensTheInbox() {
        val dashboard = openDashboard(mobile = "9876500028")
        val app = RuntimeEnvironment.getApplication()
        // The bell opens the inbox once CleverTap has initialized it (until then a tap does nothing):
        // the user taps it again until it opens. It is the header's icon labelled "Notifications".
        var inbox: Intent? = null
        AppStart.waitFor("the bell to open the inbox") {
            val bell = AppStart.nodes(dashboard).last { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Notifications") == true }
            AppStart.tap(bell)
            inbox = shadowOf(app).nextStartedActivity
            inbox != null
        }
        val screen = AppStart.run(inbox!!, maxScreens = 1).single()
        assertEquals(WalletNavigationActivity::class.java.name, screen.name)
        AppStart.waitFor("the inbox") { "0 notification" in AppStart.visibleTexts(screen.activity) }
    }

    /** Signs in as [mobile] and starts the app from its icon, as a user does: the splash (which starts CleverTap), then the dashboard. */
    private fun openDashboard(mobile: String): Activity {
        AppStart.signIn(mobile)
        val dashboard = AppStart.run(maxScreens = 2).last()
        assertEquals(DashboardActivity::class.java.name, dashboard.name)
        return dashboard.activity
    }
}
