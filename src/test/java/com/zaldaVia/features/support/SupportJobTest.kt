// J28 support: the profile's "help" entry opens the support screen, which loads the help topics
// (tiles) from the server and shows them.
package com.zaldaVia.features.support

import android.content.Intent
import com.zaldaVia.AppStart
import com.zaldaVia.features.services.view.WalletNavigationActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SupportJobTest {
    @Test
    fun supportScreenShowsHelpTopics() {
        AppStart.signIn("9812345604", "1357", "Kiran Shah")
        val app = RuntimeEnvironment.getApplication()
        // As the profile's help entry builds it (launchSupportFragment)
        val intent = Intent(app, WalletNavigationActivity::class.java).putExtra("launch_type", "wallet_support")
        val activity = AppStart.run(intent, maxScreens = 1, waitPerScreen = Duration.ofSeconds(2)).single().activity
        AppStart.waitFor("the screen's data") { AppStart.visibleTexts(activity).contains("Pharmacy") }
        val texts = AppStart.visibleTexts(activity)
        assertTrue(AppStart.server.requestsTo("v1/user/customer-support").isNotEmpty())
        assertTrue(texts.toString(), texts.containsAll(listOf("Wallet", "Pharmacy")))
    }
}
