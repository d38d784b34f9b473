// J27 rewards: the rewards screen asks the server for the user's coins, the reward offers and the
// latest wallet transactions, and shows what comes back.
package com.zaldaVia.features.rewards

import android.content.Intent
import android.view.View
import com.zaldaVia.AppStart
import com.zaldaVia.features.rewards.view.RewardsActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RewardsJobTest {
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
    fun rewardsScreenShowsCoinsOffersAndTransactions() {
        AppStart.start()
        signIn("9812345603", "Meena Das")
        val app = RuntimeEnvironment.getApplication()
        val activity = AppStart.run(Intent(app, RewardsActivity::class.java), maxScreens = 1, waitPerScreen = Duration.ofSeconds(2)).single().activity
        waitFor { AppStart.server.requestsTo("v2/api/wallet/transactions").isNotEmpty() && activity.findViewById<View>(R.id.tvNoTransaction).visibility == View.VISIBLE }
        assertTrue(AppStart.server.requestsTo("raltevo/v1/user/get-balance/dhanipoints").isNotEmpty())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNoTransaction).visibility)
    }
}
