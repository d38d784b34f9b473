// UPI: a upi:// link another app opens reaches the launcher, which hands it to the dashboard's
// UPI intent flow; on a phone bound before, the link's payee is validated with the server stand-in
// and the payment screen opens for that payee; a link whose payee the server refuses opens the
// invalid UPI id dialog.
package com.zaldaVia.features.upi

import android.content.Intent
import android.net.Uri
import com.zaldaVia.AppStart
import com.zaldaVia.backend.UpiRoutes
import com.zaldaVia.features.store.DashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpiJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AppStart.signIn()
    }

    @After
    fun signOut() {
        Screen.leave()
        AppStart.signOut()
    }

    @Test
    fun upiLinkOpensThePaymentForItsPayee() {
        UpiRoutes.bindDevice(AppStart.server.state(), "9876543210")
        val link = "upi://pay?pa=grocer@okbank&pn=Corner%20Grocer&am=250.00&tn=Vegetables"
        // Another app (a shop's checkout) opens the link; the launcher takes it.
        val screens = AppStart.run(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName), maxScreens = 2)
        Screen.activity = screens.last().activity
        assertEquals(DashboardActivity::class.java.name, screens.last().name)

        Screen.waitFor("Corner Grocer")
        Screen.waitFor("grocer@okbank")
        val qr = AppStart.server.requestsTo("upi/v1/validate-qr-code").single().json().asJsonObject
        assertEquals(link, qr["qrString"].asString)
    }

    @Test
    fun upiLinkWithAnInvalidPayeeSaysSo() {
        UpiRoutes.bindDevice(AppStart.server.state(), "9876543210")
        val link = "upi://pay?pa=nobody&pn=Nobody&am=10.00"
        Screen.activity = AppStart.run(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName), maxScreens = 2).last().activity
        // The server refuses the payee: the invalid UPI id dialog, and no payment screen.
        Screen.waitFor("Invalid UPI ID")
        assertTrue(Screen.texts().toString(), Screen.texts().containsAll(listOf("Sorry", "Invalid UPI ID", "Done")))
        assertEquals(link, AppStart.server.requestsTo("upi/v1/validate-qr-code").single().json().asJsonObject["qrString"].asString)
        assertTrue(Screen.texts().toString(), !Screen.shows("Enter amount"))
    }
}
