// J25 profile: the edit-profile screen the profile tab opens loads the user's profile from the server,
// and a new name entered in its name sheet reaches the server and comes back as its answer.
package com.zaldaVia.features.profile

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zaldaVia.AppStart
import com.zaldaVia.features.profile.view.BottomNameEditFragment
import com.zaldaVia.features.profile.view.EditProfileActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {
    /** The session the app stores after its sign-in flow, for an account the server stand-in holds. */
    private fun signIn(mobile: String, name: String) {
        val state = AppStart.server.state()
        val user = state.addActiveUser(mobile, name, "1357")
        val prefs = GlobalContext.get().get<AppUtils>().userPreferences
        // A device has an Android id (Robolectric's settings hold none); every request's headers read it.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        prefs.putStringInUserPreference("auth_token", state.openSession(user), true)
        prefs.putStringInUserPreference("mobile_number", mobile, true)
        prefs.putStringInUserPreference("full_name", name, true)
    }

    /** Lets the app run (its HTTP calls take real time) until [done] holds, for at most ten seconds. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) AppStart.idle(Duration.ofMillis(100))
    }

    @Test
    fun editNameReachesServerAndScreen() {
        AppStart.start()
        signIn("9812345601", "Asha Rao")
        val app = RuntimeEnvironment.getApplication()
        val screen = AppStart.run(Intent(app, EditProfileActivity::class.java), maxScreens = 1, waitPerScreen = Duration.ofSeconds(2)).single()
        val activity = screen.activity as FragmentActivity
        waitFor { activity.findViewById<TextView>(R.id.tvMobileNumber).text.isNotEmpty() }
        assertEquals("9812345601", activity.findViewById<TextView>(R.id.tvMobileNumber).text.toString())
        assertEquals("Asha Rao", activity.findViewById<TextView>(R.id.et_Name).text.toString())

        activity.findViewById<TextView>(R.id.et_Name).performClick()
        AppStart.idle(Duration.ofMillis(500))
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomNameEditFragment>().single()
        val view = sheet.dialog!!.window!!.decorView
        view.findViewById<EditText>(R.id.etFirstName).setText("Asha")
        view.findViewById<EditText>(R.id.etLastName).setText("Verma")
        view.findViewById<TextView>(R.id.btConfirmContinue).performClick()
        waitFor { AppStart.visibleTexts(activity).contains("Profile updated") }

        val sent = AppStart.server.requestsTo("v1/user/set-profile").last().json().asJsonObject
        assertEquals("Asha Verma", sent.get("fullName").asString)
        assertEquals("Asha Verma", AppStart.server.state().user("9812345601").fullName)
        assertTrue(AppStart.visibleTexts(activity).toString(), AppStart.visibleTexts(activity).contains("Profile updated"))
    }
}
