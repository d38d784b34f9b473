// J1, app start: the launcher's splash, then onboarding for a user with no session, and the
// public-IP worker the launcher enqueues reaching the server stand-in.
package com.zaldaVia.features.launcher

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.zaldaVia.AppStart
import com.zaldaVia.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

        assertTrue(AppStart.server.requestsTo("public-ip").isNotEmpty())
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

    private companion object {
        const val DASHBOARD = "com.zaldaVia.features.store.DashboardActivity"
    }
}
