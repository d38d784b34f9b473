// Rewards: the rewards screen (opened by its link) asks the server for the user's coins, the reward offers and the
// latest wallet transactions, and shows what comes back, and a tapped offer opens the app's page its action names;
// the offers link opens the offers page; the wallet home's coins entry lists the coins friends' joining earned; a
// scratch-card link (page_number) shows the user's scratch card, and scratching it claims it; the store account's
// Raltevo cash tile shows the cash left and opens the Raltevo cash page, which shows the cash earned and used, and
// each opens its list.
package com.zaldaVia.features.rewards

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.zaldaVia.AppStart
import com.zaldaVia.backend.BackendServer
import com.zaldaVia.backend.ProfileRoutes
import com.zaldaVia.features.referral.joinWithReferralLink
import com.zaldaVia.features.referral.view.ReferralActivity
import com.zaldaVia.ui.activity.WebViewActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RewardsJobTest {
    // A tall screen: the games the cache hands on later push the offers down, below a phone-sized window.
    @Test
    @Config(qualifiers = "w411dp-h1800dp")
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

        // A tapped offer opens what its action names: the refer-a-friend offer the referral screen.
        Screen.activity = activity
        Screen.tapView("Earn Raltevo Cash for every friend who joins")
        var next: Intent? = null
        AppStart.waitFor("the offer's screen") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        DeepLinkUtils.getInstance().isDeepLinkUrlClicked = false
        Screen.activity = null
        assertEquals(ReferralActivity::class.java.name, next!!.component?.className)

        // The Raltevo cash offers have their own list, which holds the three the server gave (its rows are the
        // offers' pictures, which the server stand-in doesn't name, so none is drawn here).
        val cash = activity.findViewById<RecyclerView>(R.id.raltevoCashRecyclerview)
        AppStart.waitFor("the Raltevo cash offers") { cash.adapter?.itemCount == 3 }
    }

    @Test
    fun offersLinkOpensTheOffersPage() {
        AppStart.signIn("9812345618", "1357", "Latha Iyer")
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("raltevo://offers")).setPackage(RuntimeEnvironment.getApplication().packageName)
        val page = AppStart.run(link, maxScreens = 1).single().started!!
        DeepLinkUtils.getInstance().isDeepLinkUrlClicked = false
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("http://127.0.0.1:${BackendServer.MAIN_PORT}/offers", page.getStringExtra("web_view_url"))
    }

    @Test
    fun coinsListShowsTheCoinsFriendsEarned() {
        val state = AppStart.server.state()
        val user = state.addActiveUser("9812345619", "Ritu Sen", "1357")
        user.kycLevel = "full_kyc"
        ProfileRoutes.extras(state, user).referralCode = "RALRITU19"
        joinWithReferralLink("RALRITU19", "9812300002", "Deepak Rao")
        // The wallet home, as the app opens it after signing in; its coins tile's View details opens the coins list.
        val intent = AppStart.signIn("9812345619", "1357").putExtra("page_number", 0)
        Screen.activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        Screen.waitFor("Raltevo Coins")
        Screen.tap("View details", exact = true)
        // The list follows the coins' summary: scrolled to, its row shows the friend's joining.
        Screen.waitFor("Raltevo coins transaction")
        AppStart.waitFor("the coins list") {
            Screen.shows("Referral of Deepak Rao") || run {
                Screen.nodes().last { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f)
                false
            }
        }
        assertTrue(Screen.texts().toString(), Screen.shows("+ 10"))
        assertTrue(AppStart.server.requestsTo("v1/api/wallet/transactions/raltevo-coins").isNotEmpty())
        Screen.leave()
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

        // The claimed card's cash is listed among the cash earned, from the Raltevo cash page.
        Screen.activity = Robolectric.buildActivity(DashboardActivity::class.java,
            Intent(intent).putExtra("page_number", DashboardActivity.NAV_STORE_CASH_BACK)).setup().get()
        Screen.waitFor("₹40")
        Screen.tap("Raltevo cash earned")
        Screen.waitFor("Scratch card 31")
        assertTrue(Screen.texts().toString(), Screen.shows("+ ₹40"))
        Screen.leave()
    }

    @Test
    fun cashSummaryShowsEarnedAndUsedCash() {
        val state = AppStart.server.state()
        // Gopal earned ₹70 from a scratch card and an order used ₹30 of it.
        ProfileRoutes.extras(state, state.addActiveUser("9812345615", "Gopal Das", "1357")).apply {
            cashEarned = 70.0
            cashUsed = 30.0
            cashEntries += ProfileRoutes.CashEntry(true, 70.0, "Scratch card 12", "2026-12-01 10:00:00")
            cashEntries += ProfileRoutes.CashEntry(false, 30.0, "Order 5", "2026-12-02 11:00:00")
        }
        // The store account's Raltevo cash tile shows what is left, and opens the cash page.
        val intent = AppStart.signIn("9812345615", "1357").putExtra("page_number", DashboardActivity.NAV_ACCOUNT)
        Screen.activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        Screen.waitFor("₹40")
        assertEquals("₹40", Screen.texts().let { it[it.indexOf("Raltevo cash") + 1] })
        Screen.tap("Raltevo cash", exact = true)
        // The labels show ₹0 until the summary has answered.
        Screen.waitFor("₹70")
        val texts = Screen.texts()
        val earned = texts.indexOf("Raltevo cash earned")
        assertEquals(texts.toString(), listOf("Raltevo cash earned", "₹70", "Raltevo cash used", "₹30"), texts.subList(earned, earned + 4))
        assertTrue(AppStart.server.requestsTo("api/v1/home/raltevo-cash").isNotEmpty())
        assertTrue(texts.toString(), texts.none { it.startsWith("No such endpoint") })

        // The used cash opens its list: the order that used it.
        Screen.tap("Raltevo cash used")
        Screen.waitFor("Order 5")
        assertTrue(Screen.texts().toString(), Screen.shows("- ₹30"))
        assertEquals("1", AppStart.server.requestsTo("api/v1/wallet/used").first().query["pageNumber"])
        Screen.leave()
    }
}
