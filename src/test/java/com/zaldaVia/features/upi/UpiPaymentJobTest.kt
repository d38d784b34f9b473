// J11, UPI: the jobs of a UPI account, each opened as the dashboard's pages open them (page_number),
// against the server stand-in: binding the phone, paying, asking for money and answering requests,
// blocking ids, enabling and disabling the UPI id, a payment's status and a complaint about it.
package com.zaldaVia.features.upi

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import com.zaldaVia.AppStart
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.StoreUi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class UpiPaymentJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        AppStart.start()
        // Frames come as the app's clock moves, not each at once: the spinners' endless animations
        // would otherwise keep the looper busy for ever.
        ShadowChoreographer.setPaused(true)
        AppStart.server.reset()
        AppStart.signOut()
        AppStart.signIn()
    }

    @After
    fun signOut() {
        Screen.activity = null
        AppStart.signOut()
    }

    private fun open(page: Int) {
        Screen.activity = AppStart.run(StoreUi.dashboardIntent(page), maxScreens = 1).last().activity
    }

    @Test
    fun deviceBindingSendsTheSmsAndRegistersTheUpiId() {
        // A phone with one SIM; the user allows the SMS when asked.
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo())
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
        open(DashboardActivity.NAV_DEVICE_BINDING)
        Screen.waitFor("Send sms to verify device")
        Screen.tap("Continue")
        Screen.waitFor("Device binding in progress")

        // The SIM's SmsManager (one per context and subscription) sent it; the network reports it sent.
        val sms = ReflectionHelpers.getStaticField<Map<Any, SmsManager>>(SmsManager::class.java, "sSubInstances")
            .values.firstNotNullOf { shadowOf(it).lastSentTextMessageParams }
        assertEquals("9223166166", sms.destinationAddress)
        val (keyword, code) = sms.text.split(" ")
        assertEquals("RALTEVOUPI", keyword)
        sms.sentIntent.send(app, Activity.RESULT_OK, null)

        Screen.waitFor("Your UPI ID 9876543210@raltevo is ready")
        // Registered with the SMS's code until the server saw the SMS arrive, then the UPI id made.
        val refIds = AppStart.server.requestsTo("upi/v2/register-device").map { it.json().asJsonObject["refId"].asString }
        assertEquals(listOf(code, code), refIds)
        assertEquals(1, AppStart.server.requestsTo("upi/v1/register-vpa").size)
    }
}
