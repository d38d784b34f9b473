// J22, medicine order by prescription: my prescriptions, opened from the dashboard as the app's own
// notifications open it (page_number NAV_MY_PRESCRIPTIONS), lists what the user uploaded.
package com.zaldaVia.features.order

import com.zaldaVia.AppStart
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MedicineOrderJobTest {
    @After
    fun signOut() = AppStart.signOut()

    @Test
    fun myPrescriptionsLoadsFromTheServer() {
        StoreUi.signIn("9876500022")
        val dashboard = AppStart.run(StoreUi.dashboardIntent(DashboardActivity.NAV_MY_PRESCRIPTIONS), maxScreens = 1)[0].activity
        val texts = StoreUi.waitFor(dashboard, "SAVED PRESCRIPTIONS")
        assertTrue(texts.toString(), texts.contains("SAVED PRESCRIPTIONS"))
        assertTrue(AppStart.server.requestsTo("api/v1/prescription/history").isNotEmpty())
    }
}
