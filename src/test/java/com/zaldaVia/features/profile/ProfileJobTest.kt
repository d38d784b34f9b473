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
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {
    @Test
    fun editNameReachesServerAndScreen() {
        AppStart.signIn("9812345601", "1357", "Asha Rao")
        val app = RuntimeEnvironment.getApplication()
        val screen = AppStart.run(Intent(app, EditProfileActivity::class.java), maxScreens = 1, waitPerScreen = Duration.ofSeconds(2)).single()
        val activity = screen.activity as FragmentActivity
        AppStart.waitFor("the screen's data") { activity.findViewById<TextView>(R.id.tvMobileNumber).text.isNotEmpty() }
        assertEquals("9812345601", activity.findViewById<TextView>(R.id.tvMobileNumber).text.toString())
        assertEquals("Asha Rao", activity.findViewById<TextView>(R.id.et_Name).text.toString())

        activity.findViewById<TextView>(R.id.et_Name).performClick()
        AppStart.idle(Duration.ofMillis(500))
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomNameEditFragment>().single()
        val view = sheet.dialog!!.window!!.decorView
        view.findViewById<EditText>(R.id.etFirstName).setText("Asha")
        view.findViewById<EditText>(R.id.etLastName).setText("Verma")
        view.findViewById<TextView>(R.id.btConfirmContinue).performClick()
        AppStart.waitFor("the screen's data") { AppStart.visibleTexts(activity).contains("Profile updated") }

        val sent = AppStart.server.requestsTo("v1/user/set-profile").last().json().asJsonObject
        assertEquals("Asha Verma", sent.get("fullName").asString)
        assertEquals("Asha Verma", AppStart.server.state().user("9812345601").fullName)
        assertTrue(AppStart.visibleTexts(activity).toString(), AppStart.visibleTexts(activity).contains("Profile updated"))
    }
}
