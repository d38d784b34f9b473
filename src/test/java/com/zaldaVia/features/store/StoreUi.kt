// What the store's job tests share: signing in through the app's own flow, the dashboard intents the
// app itself sends to open a store page (page_number); waiting goes through AppStart.waitFor.
package com.zaldaVia.features.store

import android.content.Intent
import com.zaldaVia.AppStart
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
}
