// App start: the launcher's splash, then onboarding for a user with no session and the
// dashboard for a signed-in one (a session the server no longer knows is dropped first), and the
// workers the launcher enqueues reaching the server stand-in: the public-IP lookup and the device
// registration (RegisterWorker), which sends the device's FCM token, Firebase app-instance id and
// advertising id (the host's Play services stand-ins give them, as Play services do on a phone) and
// keeps what the server answers (the customer-care contacts and the languages it offers).
package com.zaldaVia.features.launcher

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.zaldaVia.AppStart
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherJobTest {
    @Test
    fun newUserSeesSplashThenOnboarding() {
        AppStart.signOut()
        val screens = AppStart.run(maxScreens = 2)

        val launcher = screens[0].activity
        assertEquals("com.zaldaVia.features.launcher.view.LauncherActivity", screens[0].name)
        assertNotNull(launcher.findViewById<ImageView>(R.id.splashScreenImage).drawable)
        assertTrue(launcher.isFinishing)

        assertEquals("com.zaldaVia.features.onboarding.view.OnBoardingActivity", screens[1].name)
        val onboarding = screens[1].activity as FragmentActivity
        assertNotNull(onboarding.supportFragmentManager.findFragmentById(R.id.fragment_container))

        AppStart.waitFor("the public IP worker's request") { AppStart.server.requestsTo("public-ip").isNotEmpty() }

        // The device registration, with this device's identifiers as its Play services give them.
        val appUtils = GlobalContext.get().get<AppUtils>()
        val preferences = appUtils.userPreferences.appPreferences
        AppStart.waitFor("what the app keeps from the device registration") { appUtils.getLanguagesFromPreference().isNotEmpty() }
        val registration = AppStart.server.requestsTo("raltevo/v1/user/register-device").single()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(registration.body.contains("\"notificationId\":\"${FirebaseMessaging.getInstance().token.result}\""))
        assertEquals(FirebaseAnalytics.getInstance(app).appInstanceId.result, registration.headers["firebase-appinstance-id"])
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).id, registration.headers["raltevo-advertising-id"])
        // What the app keeps from the server's answer.
        assertEquals("1800-000-0000", preferences.getStringFromOtherPreference("customer_care_number"))
        assertEquals("support@localhost", preferences.getStringFromOtherPreference("customer_care_email"))
        assertEquals(listOf("en", "hi"), appUtils.getLanguagesFromPreference().map { it.localeName })
        assertTrue(appUtils.isMultiLanguageEnabled())
    }

    @Test
    fun signedInUserGoesFromSplashToDashboard() {
        assertEquals(DASHBOARD, AppStart.signIn(mobile = "9876500001").component?.className)
        val launcher = AppStart.run(maxScreens = 1).single()

        assertEquals(DASHBOARD, launcher.started?.component?.className)
        assertEquals(0, launcher.started?.getIntExtra("page_number", -1))
        // The launcher checks the stored session with the server before moving on.
        assertTrue(AppStart.server.requestsTo("v1/user/validate-token").isNotEmpty())
        AppStart.signOut()
    }

    @Test
    fun sessionTheServerNoLongerKnowsIsDroppedAtTheStart() {
        AppStart.signIn(mobile = "9876500002")
        // The server's session has ended (a token it never issued stands for an expired one).
        val appUtils = GlobalContext.get().get<AppUtils>()
        appUtils.userPreferences.putStringInUserPreference("auth_token", "expired-session")
        val launcher = AppStart.run(maxScreens = 1).single()

        assertEquals(ONBOARDING, launcher.started?.component?.className)
        assertFalse(appUtils.isRaltevoSessionExists())
        AppStart.signOut()
    }

    private companion object {
        const val DASHBOARD = "com.zaldaVia.features.store.DashboardActivity"
        const val ONBOARDING = "com.zaldaVia.features.onboarding.view.OnBoardingActivity"
    }
}
