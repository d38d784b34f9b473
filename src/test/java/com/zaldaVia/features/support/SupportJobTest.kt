// Support: the profile's FAQ entry opens the support screen, which loads the help topics
// (tiles) from the server and shows them, and a tapped topic opens its help page; the profile's chat
// entry opens the user's support chat; its Contact us entry opens the contact page the server serves, and
// its Legal and privacy entry the privacy policy page.
package com.zaldaVia.features.support

import android.content.Intent
import android.view.View
import com.zaldaVia.AppStart
import com.zaldaVia.backend.BackendServer
import com.zaldaVia.features.addmoney.MoneyJobs
import com.zaldaVia.features.profile.profileAt
import com.zaldaVia.features.services.view.WalletNavigationActivity
import com.zaldaVia.features.support.cache.SupportDataCache
import com.zaldaVia.features.upi.Screen
import com.zaldaVia.mobile.R
import com.zaldaVia.ui.activity.WebViewActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SupportJobTest {
    @Test
    fun supportScreenShowsHelpTopics() {
        val app = RuntimeEnvironment.getApplication()
        val activity = AppStart.run(fromProfile("9812345604", "Kiran Shah", "FAQs"), maxScreens = 1, waitPerScreen = Duration.ofSeconds(2)).single().activity
        AppStart.waitFor("the screen's data") { AppStart.visibleTexts(activity).contains("Pharmacy") }
        val texts = AppStart.visibleTexts(activity)
        assertTrue(AppStart.server.requestsTo("v1/user/customer-support").isNotEmpty())
        assertTrue(texts.toString(), texts.containsAll(listOf("Wallet", "Pharmacy")))

        // Tapping a topic opens its help page, under the topic's header.
        MoneyJobs.clickText(activity.window.decorView, "Wallet")
        AppStart.idle(Duration.ofMillis(300))
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val url = "http://127.0.0.1:${BackendServer.MAIN_PORT}/support/wallet"
        assertEquals(url, page.getStringExtra("web_view_url"))
        assertEquals("Payments and balance", page.getStringExtra("web_view_screen_title"))
        // The stand-in serves the page (fetched as the phone's web view would).
        val html = (java.net.URL(url).openConnection() as java.net.HttpURLConnection).run { inputStream.bufferedReader().readText().also { disconnect() } }
        assertTrue(html, html.contains("<title>Wallet</title>"))
    }

    @Test
    fun aLaunchForOneTopicOpensItOnlyOnce() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.signIn("9812345633", name = "Meera Iyer")
        val launch = Intent(app, WalletNavigationActivity::class.java)
            .putExtra("launch_type", "wallet_support_with_tiles").putExtra("support-type", "wallet")
        val activity = Robolectric.buildActivity(WalletNavigationActivity::class.java, launch).setup().get()
        AppStart.waitFor("the topic's page") { shadowOf(app).nextStartedActivity?.getStringExtra("web_view_url")?.endsWith("/support/wallet") == true }
        // To the notifications and back: the support screen's view is built again, and the topic stays closed.
        activity.findViewById<View>(R.id.home_notification).performClick()
        AppStart.idle(Duration.ofMillis(500))
        activity.onBackPressed()
        AppStart.waitFor("the topics again") { AppStart.visibleTexts(activity).contains("Pharmacy") }
        AppStart.idle(Duration.ofSeconds(1))
        assertNull(shadowOf(app).nextStartedActivity)
        // The tiles stay cached for the app's life; dropped here, the other cases fetch their own.
        SupportDataCache.supportTileData = null
        SupportDataCache.cacheExpiryTime = -1
    }

    /** Signs in, opens the profile as page_number does, scrolls to [entry], taps it and returns the screen it starts. */
    private fun fromProfile(mobile: String, name: String, entry: String): Intent {
        profileAt(mobile, name, entry)
        Screen.tap(entry)
        var next: Intent? = null
        AppStart.waitFor("the screen of $entry") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        Screen.activity = null
        return next!!
    }

    @Test
    fun contactUsOpensTheContactPage() {
        val page = fromProfile("9812345620", "Nisha Paul", "Contact us")
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val url = "http://127.0.0.1:${BackendServer.MAIN_PORT}/contact-us"
        assertEquals(url, page.getStringExtra("web_view_url"))
        assertEquals("Contact us", page.getStringExtra("web_view_screen_title"))
        // The web view's screen opens under its title. Robolectric's web view fetches nothing, so the test asks
        // for the page as the phone's web view would: the stand-in serves it, listing the help topics.
        val web = AppStart.run(page, maxScreens = 1, waitPerScreen = Duration.ofSeconds(1)).single().activity
        AppStart.waitFor("the contact page's screen") { AppStart.visibleTexts(web).contains("Contact us") }
        val html = (java.net.URL(url).openConnection() as java.net.HttpURLConnection).run { inputStream.bufferedReader().readText().also { disconnect() } }
        assertTrue(html, html.contains("Contact us") && html.contains("Payments and balance"))
    }

    @Test
    fun legalAndPrivacyOpensThePrivacyPolicyPage() {
        val page = fromProfile("9812345691", "Irfan Khan", "Legal and privacy")
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val url = "http://127.0.0.1:${BackendServer.MAIN_PORT}/legal/privacy-policy"
        assertEquals(url, page.getStringExtra("web_view_url"))
        // The web view's screen opens under its title; the page (fetched as the phone's web view would) is the stand-in's.
        val web = AppStart.run(page, maxScreens = 1, waitPerScreen = Duration.ofSeconds(1)).single().activity
        AppStart.waitFor("the privacy policy's screen") { AppStart.visibleTexts(web).contains("Privacy policy") }
        val html = (java.net.URL(url).openConnection() as java.net.HttpURLConnection).run { inputStream.bufferedReader().readText().also { disconnect() } }
        assertTrue(html, html.contains("<title>Privacy policy</title>"))
    }

    @Test
    fun profileChatEntryOpensSupportChat() {
        val chat = fromProfile("9812345617", "Lina George", "Chat with us")
        assertEquals(WebViewActivity::class.java.name, chat.component!!.className)
        val plUserId = AppStart.server.state().user("9812345617").plUserId
        assertTrue(chat.extras!!.keySet().map { chat.extras!!.get(it).toString() }.toString(),
            chat.extras!!.keySet().any { chat.extras!!.get(it).toString().endsWith("/support/chat/$plUserId") })
    }
}
