// What the store's job tests share: signing in through the app's own flow, the dashboard intents the
// app itself sends to open a store page (page_number), and waiting for a Compose screen to load.
package com.zaldaVia.features.store

import android.app.Activity
import android.content.Intent
import com.zaldaVia.AppStart
import java.time.Duration
import org.robolectric.RuntimeEnvironment

object StoreUi {
    const val MPIN = "1234"

    /** Signs in as [mobile] through the app's own flow (AppStart.signIn), which stores the wallet and store sessions. */
    fun signIn(mobile: String) {
        AppStart.signIn(mobile, MPIN)
    }

    /** The dashboard opened on one page, as the app's notifications and deep links open it. */
    fun dashboardIntent(pageNumber: Int, vararg extras: Pair<String, String>): Intent =
        Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java)
            .putExtra("page_number", pageNumber)
            .also { intent -> extras.forEach { intent.putExtra(it.first, it.second) } }

    /** Lets the screen load (its HTTP answers take real time, then recomposition) until [text] shows, or [max] of real time passes. */
    fun waitFor(activity: Activity, text: String, max: Duration = Duration.ofSeconds(15)): List<String> {
        val end = System.currentTimeMillis() + max.toMillis()
        while (System.currentTimeMillis() < end) {
            val texts = AppStart.visibleTexts(activity)
            if (texts.any { it.contains(text) }) return texts
            AppStart.idle(Duration.ofMillis(100))
        }
        return AppStart.visibleTexts(activity)
    }
}
