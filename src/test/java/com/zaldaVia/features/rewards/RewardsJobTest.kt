// J27 rewards: the rewards screen (opened by its link) asks the server for the user's coins, the reward offers and the
// latest wallet transactions, and shows what comes back; a scratch-card link (page_number) shows the
// user's scratch card, and scratching it claims it; the Raltevo cash page shows the cash earned and used.
package com.zaldaVia.features.rewards

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldaVia.AppStart
import com.zaldaVia.backend.ProfileRoutes
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.upi.Screen
import com.zaldaVia.features.rewards.view.RewardsActivity
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.mobile.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RewardsJobTest {
    @Test
    fun rewardsScreenShowsCoinsOffersAndTransactions() {
        AppStart.signIn("9812345603", "1357", "Meena Das")
        // Opened by the app's link for it (raltevo://app-rewards), through the launcher.
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("raltevo://app-rewards")).setPackage(RuntimeEnvironment.getApplication().packageName)
        val rewards = AppStart.run(link, maxScreens = 1).single().started!!
        DeepLinkUtils.getInstance().isDeepLinkUrlClicked = false
        assertEquals(RewardsActivity::class.java.name, rewards.component?.className)
        val activity = AppStart.run(rewards, maxScreens = 1, waitPerScreen = Duration.ofSeconds(2)).single().activity
        AppStart.waitFor("the screen's data") { AppStart.server.requestsTo("v2/api/wallet/transactions").isNotEmpty() && activity.findViewById<View>(R.id.tvNoTransaction).visibility == View.VISIBLE }
        AppStart.waitFor("the coins") { AppStart.server.requestsTo("raltevo/v1/user/get-balance/dhanipoints").isNotEmpty() }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNoTransaction).visibility)
        // The offers of the categories the screen asks for (one request names them all) show.
        AppStart.waitFor("the offers") { AppStart.visibleTexts(activity).contains("Turn your coins into Raltevo Cash") }
    }

    @Test
    fun scratchingTheLinkedCardClaimsIt() {
        val state = AppStart.server.state()
        val user = state.addActiveUser("9812345606", "Arun Pillai", "1357")
        ProfileRoutes.extras(state, user).scratchCards.add(ProfileRoutes.ScratchCard(31, 40))
        val intent = AppStart.signIn("9812345606", "1357").putExtra("page_number", DashboardActivity.NAV_SCRATCH_CARD)
        Screen.activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        Screen.waitFor("Rs 40 Raltevo cash on your next order")
        assertEquals("true", AppStart.server.requestsTo("api/v1/customer/profile/scratch-card").last().query["deeplink"])

        // The finger moves across the card (above its text), each move drawn as a frame draws it:
        // the card counts what is scratched while drawing.
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        val text = Screen.nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Rs 40 Raltevo cash on your next order" }
        val y = text.boundsInWindow.top - 100f
        fun finger(action: Int, x: Float) {
            val time = SystemClock.uptimeMillis()
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
            AppStart.idle(Duration.ofMillis(20))
            window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
        }
        finger(MotionEvent.ACTION_DOWN, 30f)
        for (x in 40..200 step 8) finger(MotionEvent.ACTION_MOVE, x.toFloat())
        finger(MotionEvent.ACTION_UP, 200f)

        // Scratched enough, the card is claimed and its button shows.
        AppStart.waitFor("the claim") { AppStart.server.requestsTo("api/v1/customer/profile/scratch-card/claim").any { it.status != 0 } }
        assertEquals("31", AppStart.server.requestsTo("api/v1/customer/profile/scratch-card/claim").single().json().asJsonObject.get("scratch_card_id").asString)
        Screen.waitFor("Shop now")
        assertEquals(40.0, ProfileRoutes.extras(state, user).cashEarned, 0.0)
        Screen.leave()
    }

    @Test
    fun cashSummaryShowsEarnedCash() {
        val state = AppStart.server.state()
        ProfileRoutes.extras(state, state.addActiveUser("9812345615", "Gopal Das", "1357")).cashEarned = 70.0
        val intent = AppStart.signIn("9812345615", "1357").putExtra("page_number", DashboardActivity.NAV_STORE_CASH_BACK)
        Screen.activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        // The labels show ₹0 until the summary has answered.
        Screen.waitFor("₹70")
        val texts = Screen.texts()
        val earned = texts.indexOf("Raltevo cash earned")
        assertEquals(texts.toString(), listOf("Raltevo cash earned", "₹70", "Raltevo cash used", "₹0"), texts.subList(earned, earned + 4))
        assertTrue(AppStart.server.requestsTo("api/v1/home/raltevo-cash").isNotEmpty())
    }
}
