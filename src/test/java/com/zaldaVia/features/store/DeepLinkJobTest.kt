// Deep links: a raltevo:// link the app is opened with goes through the launcher to
// DeepLinkUtils, which opens the dashboard on the linked screen; without a session the link waits
// for the sign-in and opens after it.
package com.zaldaVia.features.store

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.zaldaVia.AppStart
import com.zaldaVia.features.onboarding.view.LoginFragment
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeepLinkUtils
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {
    /**
     * Builds a view intent limited to the app's own package; FLAG_ACTIVITY_NEW_TASK lets it start
     * from the application context, as a link opened from outside the app would.
     */
    private fun link(url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(RuntimeEnvironment.getApplication().packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * The deep-link clicked flag lives on the DeepLinkUtils singleton, so it is cleared after each
     * test before signing out; otherwise the next test's link would start with it already set.
     */
    @After
    fun tearDown() {
        DeepLinkUtils.getInstance().isDeepLinkUrlClicked = false
        AppStart.signOut()
    }

    @Test
    fun linkOpensItsScreenOnTheDashboard() {
        AppStart.signIn(mobile = "9876500034")
        // Counting balance requests first lets the wait below tell a new request from earlier ones
        // in the server's log.
        val balanceCalls = AppStart.server.requestsTo("v3/user/balance").size
        // Two screens are run: the launcher that receives the link, then the dashboard it starts.
        val screens = AppStart.run(link("raltevo://my-transaction"), maxScreens = 2)

        assertEquals(LAUNCHER, screens[0].name)
        assertEquals(DASHBOARD, screens[1].name)
        val dashboard = screens[1].activity as DashboardActivity
        assertEquals(DashboardActivity.NAV_WALLET_STATEMENT, dashboard.intent.getIntExtra("page_number", -1))
        // The wallet statement opened on the dashboard asks the server for the balance it shows.
        AppStart.waitFor("the balance request") { AppStart.server.requestsTo("v3/user/balance").size > balanceCalls }
    }

    @Test
    fun preferencesAndOrderReceivedLinksOpenTheirScreens() {
        AppStart.signIn(mobile = "9876500034")
        // Each link path is paired with the page_number the dashboard must receive; the path
        // doubles as the assertion message, so a failure names its link.
        for ((path, page) in listOf(
            "set-preferences" to DashboardActivity.NAV_SET_TRANSACTION_LIMIT,
            "partial-order-received" to DashboardActivity.NAV_PARTIAL_ORDER_RECEIVED
        )) {
            val screens = AppStart.run(link("raltevo://$path"), maxScreens = 2)
            assertEquals(path, listOf(LAUNCHER, DASHBOARD), screens.map { it.name })
            assertEquals(path, page, screens[1].activity.intent.getIntExtra("page_number", -1))
        }
    }

    @Test
    fun linkWithoutSessionOpensAfterSignIn() {
        // Signing out leaves no session; the user is added on the server side so the sign-in below
        // can succeed.
        AppStart.signOut()
        AppStart.server.state().addActiveUser("9876500035", "Ravi Rao", "1234")
        val screens = AppStart.run(link("raltevo://my-transaction"), maxScreens = 2)
        // With no session, the launcher's second screen is onboarding rather than the dashboard.
        assertEquals(ONBOARDING, screens[1].name)

        // The user signs in on that onboarding screen (number, then MPIN); the link opens after it.
        val onboarding = screens[1].activity as FragmentActivity
        onboarding.findViewById<EditText>(R.id.enterMobileNumberEditText).setText("9876500035")
        AppStart.tap(onboarding.findViewById<View>(R.id.enterMobileNumberNext))
        AppStart.waitFor("the login screen") {
            onboarding.supportFragmentManager.findFragmentById(R.id.fragment_container) is LoginFragment
        }
        AppStart.idle(Duration.ofSeconds(3))
        onboarding.findViewById<EditText>(R.id.edtTxtCode).setText("1234")
        AppStart.tap(onboarding.findViewById<View>(R.id.btnNext))
        val app = RuntimeEnvironment.getApplication()
        var next: Intent? = null
        // Each poll takes the next started intent and keeps it in next, so the wait ends on the
        // first intent started after the MPIN.
        AppStart.waitFor("the screen after signing in") { shadowOf(app).nextStartedActivity.also { next = it } != null }
        assertEquals(DASHBOARD, next?.component?.className)
        assertEquals(DashboardActivity.NAV_WALLET_STATEMENT, next?.getIntExtra("page_number", -1))
    }

    @Test
    fun storePageLinkWithASpaceOpensThatPage() {
        AppStart.signIn(mobile = "9876500037")
        // A store page whose address java.net.URI cannot parse (a space in the search) opens as it is.
        val page = RuntimeEnvironment.getApplication().getString(R.string.raltevo_url) + "/search?q=cough syrup"
        // Uri.Builder encodes the page as the actionUrl query parameter; the dashboard must get it
        // back decoded, space included, as web_view_url.
        val url = Uri.Builder().scheme("raltevo").authority("webview").appendQueryParameter("actionUrl", page).build()
        val screens = AppStart.run(link(url.toString()), maxScreens = 2)
        assertEquals(DASHBOARD, screens[1].name)
        assertEquals(page, screens[1].started?.getStringExtra("web_view_url"))
    }

    /**
     * Fully qualified class names, compared both with the run's screen names and with started
     * intents' component class names.
     */
    private companion object {
        const val LAUNCHER = "com.zaldaVia.features.launcher.view.LauncherActivity"
        const val ONBOARDING = "com.zaldaVia.features.onboarding.view.OnBoardingActivity"
        const val DASHBOARD = "com.zaldaVia.features.store.DashboardActivity"
    }
}
