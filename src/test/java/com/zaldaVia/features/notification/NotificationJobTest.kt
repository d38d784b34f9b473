// J29, notifications: a CleverTap push that reaches FCMService shows a notification in the tray;
// tapping it opens the push's deep link through the launcher (signed in, its screen on the
// dashboard); the bell's screen (WalletNavigationActivity, "wallet_notification") shows the inbox.
package com.zaldaVia.features.notification

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.zaldaVia.AppStart
import com.zaldaVia.analytics.CleverTapHelper
import com.zaldaVia.features.services.view.WalletNavigationActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.service.FCMService
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.utils.NDKUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
        AppStart.signIn(mobile = "9876500029")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val account = CleverTapHelper.getCtDefaultAccount(app, GlobalContext.get().get<NDKUtils>()).accountId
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
        AppStart.signIn(mobile = "9876500028")
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WalletNavigationActivity::class.java).putExtra("launch_type", "wallet_notification")
        val screen = AppStart.run(intent, maxScreens = 1).single()
        AppStart.waitFor("the inbox") { "0 notification" in AppStart.visibleTexts(screen.activity) }
    }
}
