// J28 support: the profile's "help" entry opens the support screen, which loads the help topics
// (tiles) from the server and shows them.
package com.zaldaVia.features.support

import android.content.Intent
import com.zaldaVia.AppStart
import com.zaldaVia.features.services.view.WalletNavigationActivity
import com.zaldaVia.utils.AppUtils
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SupportJobTest {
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
    fun supportScreenShowsHelpTopics() {
        AppStart.start()
        signIn("9812345604", "Kiran Shah")
        val app = RuntimeEnvironment.getApplication()
        // As the profile's help entry builds it (launchSupportFragment)
        val intent = Intent(app, WalletNavigationActivity::class.java).putExtra("launch_type", "wallet_support")
        val activity = AppStart.run(intent, maxScreens = 1, waitPerScreen = Duration.ofSeconds(2)).single().activity
        waitFor { AppStart.visibleTexts(activity).contains("Pharmacy") }
        val texts = AppStart.visibleTexts(activity)
        assertTrue(AppStart.server.requestsTo("v1/user/customer-support").isNotEmpty())
        assertTrue(texts.toString(), texts.containsAll(listOf("Wallet", "Pharmacy")))
    }
}
