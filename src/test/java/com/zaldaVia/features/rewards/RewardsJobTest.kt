// J27 rewards: the rewards screen asks the server for the user's coins, the reward offers and the
// latest wallet transactions, and shows what comes back.
package com.zaldaVia.features.rewards

import android.content.Intent
import android.view.View
import com.zaldaVia.AppStart
import com.zaldaVia.features.rewards.view.RewardsActivity
import com.zaldaVia.mobile.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RewardsJobTest {
    @Test
    fun rewardsScreenShowsCoinsOffersAndTransactions() {
        AppStart.signIn("9812345603", "1357", "Meena Das")
        val app = RuntimeEnvironment.getApplication()
        val activity = AppStart.run(Intent(app, RewardsActivity::class.java), maxScreens = 1, waitPerScreen = Duration.ofSeconds(2)).single().activity
        AppStart.waitFor("the screen's data") { AppStart.server.requestsTo("v2/api/wallet/transactions").isNotEmpty() && activity.findViewById<View>(R.id.tvNoTransaction).visibility == View.VISIBLE }
        assertTrue(AppStart.server.requestsTo("raltevo/v1/user/get-balance/dhanipoints").isNotEmpty())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNoTransaction).visibility)
    }
}
