// Profile: the edit-profile screen the profile tab opens loads the user's profile from the server,
// and a new name entered in its name sheet reaches the server and comes back as its answer; logging
// out from the profile screen (opened as page_number does) ends the session and opens the onboarding;
// the app lock goes on and off, data sharing goes off with the password, and the account closes; the
// photo the user picks in the system's photo picker comes back to the app's picker sheet, which crops and
// saves it (one over 5 MB is refused), and the screen uploads it and sets the server's address of it as
// the profile picture; the profile's e-mail address is verified with the code the server sent to it; an
// address confirmed in the address sheet after the phone turned reaches the server.
package com.zaldaVia.features.profile

import android.content.Intent
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import com.zaldaVia.features.card.activatephysical.view.EditAddressFragment
import com.zaldaVia.features.profile.view.BottomEmailEditFragment
import com.zaldaVia.features.profile.view.BottomImagePickerFragment
import java.io.ByteArrayOutputStream
import org.robolectric.shadows.ShadowEnvironment
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zaldaVia.AppStart
import com.zaldaVia.backend.BackendServer
import com.zaldaVia.backend.ProfileRoutes
import com.zaldaVia.features.addmoney.MoneyJobs
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.onboarding.view.OnBoardingActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.upi.Screen
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.features.profile.view.BottomNameEditFragment
import com.zaldaVia.features.profile.view.EditProfileActivity
import com.zaldaVia.mobile.R
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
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

        AppStart.tap(activity.findViewById<TextView>(R.id.et_Name))
        AppStart.idle(Duration.ofMillis(500))
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomNameEditFragment>().single()
        val view = sheet.dialog!!.window!!.decorView
        view.findViewById<EditText>(R.id.etFirstName).setText("Asha")
        view.findViewById<EditText>(R.id.etLastName).setText("Verma")
        AppStart.tap(view.findViewById<TextView>(R.id.btConfirmContinue))
        AppStart.waitFor("the screen's data") { AppStart.visibleTexts(activity).contains("Profile updated") }

        val sent = AppStart.server.requestsTo("v1/user/set-profile").last().json().asJsonObject
        assertEquals("Asha Verma", sent.get("fullName").asString)
        assertEquals("Asha Verma", AppStart.server.state().user("9812345601").fullName)
        assertTrue(AppStart.visibleTexts(activity).toString(), AppStart.visibleTexts(activity).contains("Profile updated"))
    }

    @Test
    fun logoutFromProfileEndsSession() {
        val dashboard = profileAt("9812345605", "Neha Jain", "Log out")
        val logouts = AppStart.server.requestsTo("raltevo/v1/user/logout").size
        Screen.tap("Log out")
        assertTrue(AppStart.visibleTexts(dashboard).contains("Are you sure you want to log out?"))
        val confirm = dashboard.supportFragmentManager.fragments.filterIsInstance<NewDialogFragment>().single()
        MoneyJobs.clickText(confirm.dialog!!.window!!.decorView, "Yes")

        val app = RuntimeEnvironment.getApplication()
        AppStart.waitFor("the onboarding screen") {
            shadowOf(app).nextStartedActivity?.component?.className == OnBoardingActivity::class.java.name
        }
        AppStart.waitFor("the logout") { AppStart.server.requestsTo("raltevo/v1/user/logout").size == logouts + 1 }
    }

    @Test
    fun appLockOnThenOff() {
        profileAt("9812345609", "Kavya Rao", "Fingerprint login")
        val extras = ProfileRoutes.extras(AppStart.server.state(), AppStart.server.state().user("9812345609"))
        Screen.tap("Fingerprint login")
        val prefs = GlobalContext.get().get<AppPreferences>()
        AppStart.waitFor("app lock on") { extras.localAuthEnabled && prefs.getBooleanFromOtherPreference("is_local_authentication_enabled_9812345609") }
        AppStart.idle(Duration.ofMillis(500))

        Screen.tap("Fingerprint login")
        Screen.tap("Yes")
        // The app's own switch and the profile it reloads settle before the test ends, as after switching on.
        AppStart.waitFor("app lock off") { !extras.localAuthEnabled && !prefs.getBooleanFromOtherPreference("is_local_authentication_enabled_9812345609") }
        AppStart.idle(Duration.ofMillis(500))
        assertEquals(listOf(true, false), AppStart.server.requestsTo("v1/local-auth/switch").map { it.json().asJsonObject.get("enabled").asBoolean })
    }

    @Test
    fun dataSharingTurnedOffWithPassword() {
        profileAt("9812345610", "Imran Ali", "Data management")
        Screen.tap("Data management")
        Screen.tap("Continue")
        // The toggle step shows only the switch (an icon) to tap.
        AppStart.tap(Screen.nodes().last { it.config.getOrNull(SemanticsActions.OnClick) != null })
        AppStart.idle(Duration.ofMillis(300))
        Screen.type("Secret1")
        Screen.tap("CONFIRM")
        val extras = ProfileRoutes.extras(AppStart.server.state(), AppStart.server.state().user("9812345610"))
        AppStart.waitFor("sharing off") { !extras.sharingEnabled }
        // The app sends the password Base64-encoded.
        val sent = AppStart.server.requestsTo("v1/data-management/switch").single().json().asJsonObject.get("password").asString
        assertEquals("Secret", String(java.util.Base64.getDecoder().decode(sent)))
        AppStart.waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "Data sharing turned off" }
    }

    @Test
    fun deleteAccountFromProfile() {
        profileAt("9812345612", "Farah Khan", "Close or delete my account")
        Screen.tap("Close or delete my account")
        Screen.tap("Next")
        Screen.type("Secret#123")
        Screen.tap("Continue")
        Screen.waitFor("Go to home")
        assertEquals("closed", AppStart.server.state().user("9812345612").status)
    }

    /**
     * Signs in as [mobile], opens the edit-profile screen and picks [image] in the system photo picker
     * from the picture's gallery entry, as the picker hands a pick back (a content address).
     */
    private fun pickPhoto(mobile: String, name: String, image: ByteArray): FragmentActivity {
        AppStart.signIn(mobile, "1357", name)
        // A phone's shared storage is mounted (Robolectric starts with it removed); the app saves only then.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val app = RuntimeEnvironment.getApplication()
        val activity = AppStart.run(Intent(app, EditProfileActivity::class.java), maxScreens = 1, waitPerScreen = Duration.ofSeconds(2))
            .single().activity as FragmentActivity
        AppStart.waitFor("the profile") { activity.findViewById<TextView>(R.id.tvMobileNumber).text.isNotEmpty() }

        AppStart.tap(activity.findViewById<View>(R.id.ivProfileImage))
        AppStart.idle(Duration.ofMillis(300))
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomImagePickerFragment>().single()
        AppStart.tap(sheet.dialog!!.window!!.decorView.findViewById<View>(R.id.clGallery))
        AppStart.idle(Duration.ofMillis(100))

        val picker = shadowOf(activity).nextStartedActivityForResult
        val picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1000")
        shadowOf(app.contentResolver).registerInputStream(picked, image.inputStream())
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        return activity
    }

    @Test
    fun pickedPhotoIsUploadedAndSetAsProfilePicture() {
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val activity = pickPhoto("9812345618", "Tara Singh", jpeg.toByteArray())

        val user = AppStart.server.state().user("9812345618")
        val extras = ProfileRoutes.extras(AppStart.server.state(), user)
        AppStart.waitFor("the picture set") { AppStart.server.requestsTo("v1/user/set-profile").isNotEmpty() }
        // The picked image went up as the form's image file, and its stored address became the picture.
        val upload = AppStart.server.requestsTo("v1/user/upload-image").single()
        assertTrue(upload.body.contains("name=\"imageFile\"; filename=\"9812345618.jpg\""))
        assertTrue(extras.profilePicture.startsWith("http://127.0.0.1:${BackendServer.MAIN_PORT}/profile/"))
        // The stand-in kept the uploaded file and serves it at that address.
        val served = String(java.net.URL(extras.profilePicture).readBytes(), Charsets.ISO_8859_1)
        assertTrue(served.startsWith("\u00FF\u00D8") && String(upload.bytes, Charsets.ISO_8859_1).contains(served))
        val sent = AppStart.server.requestsTo("v1/user/set-profile").single().json().asJsonObject
        assertEquals(extras.profilePicture, sent.get("profilePicture").asString)
        AppStart.waitFor("the confirmation") { AppStart.visibleTexts(activity).contains("Profile updated") }
    }

    @Test
    fun photoOverFiveMegabytesIsRefused() {
        val activity = pickPhoto("9812345620", "Uma Iyer", ByteArray(5 * 1024 * 1024 + 1))
        AppStart.waitFor("the refusal") { AppStart.visibleTexts(activity).contains("Image size exceeds the limit. Please choose a smaller image.") }
        assertTrue(AppStart.server.requestsTo("v1/user/upload-image").isEmpty())
    }

    @Test
    fun emailVerifiedWithTheCodeSentToIt() {
        val state = AppStart.server.state()
        state.addActiveUser("9812345619", "Rina Sen", "1357").emailId = "rina@example.org"
        AppStart.signIn("9812345619", "1357")
        val app = RuntimeEnvironment.getApplication()
        val activity = AppStart.run(Intent(app, EditProfileActivity::class.java), maxScreens = 1, waitPerScreen = Duration.ofSeconds(2))
            .single().activity as FragmentActivity
        AppStart.waitFor("the profile") { activity.findViewById<TextView>(R.id.tvMobileNumber).text.isNotEmpty() }

        // The e-mail sheet offers to verify the profile's address, which the server sends a code to.
        AppStart.tap(activity.findViewById<View>(R.id.et_Email))
        AppStart.idle(Duration.ofMillis(300))
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomEmailEditFragment>().single()
        val verify = sheet.dialog!!.window!!.decorView.findViewById<View>(R.id.btVerify)
        AppStart.waitFor("the verify button") { verify.isShown && verify.isEnabled }
        AppStart.tap(verify)
        AppStart.waitFor("the code screen") { activity.findViewById<TextView>(R.id.edtTxtPin) != null }
        assertEquals("rina@example.org", activity.findViewById<TextView>(R.id.tvEmail).text.toString())

        activity.findViewById<EditText>(R.id.edtTxtPin).setText(state.otp("email:rina@example.org"))
        AppStart.tap(activity.findViewById<View>(R.id.btnContinue))
        val extras = ProfileRoutes.extras(state, state.user("9812345619"))
        AppStart.waitFor("the address verified") { extras.emailVerified }
        AppStart.waitFor("the code screen closed") { activity.findViewById<View>(R.id.edtTxtPin) == null }
        AppStart.waitFor("the confirmation") { AppStart.visibleTexts(activity).contains("E-mail verified") }
    }

    @Test
    fun addressConfirmedAfterTurningThePhoneReachesTheServer() {
        AppStart.signIn("9812345621", "1357", "Asha Rao")
        val app = RuntimeEnvironment.getApplication()
        val activity = AppStart.run(Intent(app, EditProfileActivity::class.java), maxScreens = 1, waitPerScreen = Duration.ofSeconds(2))
            .single().activity as FragmentActivity
        AppStart.waitFor("the profile") { activity.findViewById<TextView>(R.id.tvMobileNumber).text.isNotEmpty() }
        AppStart.tap(activity.findViewById<View>(R.id.et_address))
        AppStart.idle(Duration.ofMillis(300))
        // Made again with the screen, the address sheet still hands the address it is given to the screen.
        val turned = Screen.turnThePhone(activity)
        val view = turned.supportFragmentManager.fragments.filterIsInstance<EditAddressFragment>().single().dialog!!.window!!.decorView
        mapOf(R.id.etFlat to "12", R.id.etStreet to "MG Road", R.id.etArea to "Indiranagar", R.id.etCity to "Bengaluru",
            R.id.etState to "Karnataka", R.id.etPincode to "560038").forEach { (id, text) -> view.findViewById<EditText>(id).setText(text) }
        AppStart.tap(view.findViewById<View>(R.id.btConfirmContinue))
        AppStart.waitFor("the address sent") { AppStart.server.requestsTo("v1/user/set-profile").isNotEmpty() }
        val sent = AppStart.server.requestsTo("v1/user/set-profile").last().json().asJsonObject
        assertEquals(listOf("12", "MG Road", "Indiranagar", "560038"), listOf("flatNo", "streetName", "locality", "pincode").map { sent[it].asString })
    }
}

/** Signs in, opens the profile screen as page_number does, and scrolls its list to [entry]. */
internal fun profileAt(mobile: String, name: String, entry: String): DashboardActivity {
    val intent = AppStart.signIn(mobile, "1357", name).putExtra("page_number", DashboardActivity.NAV_PROFILE)
    val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
    Screen.activity = dashboard
    Screen.waitFor(name)
    repeat(20) {
        if (Screen.shows(entry)) return dashboard
        AppStart.nodes(dashboard).last { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f)
        AppStart.idle(Duration.ofMillis(100))
    }
    return dashboard
}
